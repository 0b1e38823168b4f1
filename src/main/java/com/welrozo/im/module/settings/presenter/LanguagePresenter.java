/*
 * Presenter for the language settings screen that reads language lists from the SDLanguageUtils
 * singleton. It decides whether the setting should appear at all and supplies the list to display.
 */
package com.welrozo.im.module.settings.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.raw.bean.LanguageBean;
import com.welrozo.im.module.settings.ILanguageView;

import java.util.List;

public class LanguagePresenter extends BasePresenter<ILanguageView> {

    public LanguagePresenter(LifecycleOwner owner, ILanguageView iMvpView) {
        super(owner, iMvpView);
    }

    public boolean isShowLanguageSetting(){
        List<LanguageBean> list = SDLanguageUtils.getInstance().getLanguageBeanList(false);
        // Returns true only when the list has at least two entries; a null, empty or single-entry
        // list hides the setting.
        if(list!=null&&list.size()>1){
            return true;
        }else{
            return false;
        }
    }

    public List<LanguageBean> getLanguageList(){
        // Passes true, while isShowLanguageSetting passes false, so the two calls may not return
        // the same list.
        List<LanguageBean> list = SDLanguageUtils.getInstance().getLanguageBeanList(true);
        return list;
    }

}
