/*
 * Activity that swaps fragments inside one container, identified by tag. showFragment hides every
 * other fragment and shows the tagged one. It creates that fragment through createFragment and
 * adds it to the back stack, or refreshes it through resetFragmentParameters when it already
 * exists. addFragment preloads a fragment hidden, and mCurrentShowFragment records the last
 * fragment shown.
 */
package com.brameto.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public abstract class ShowOneFragmentActivity<T extends BasePresenter> extends BaseActivity<T>{

    /**
     * Only showFragment sets this field; addFragment compares against it.
     */
    private Fragment mCurrentShowFragment;

    /**
     * 添加新的fragment
     * @param fragmentTag fragment标识
     * @param object fragment携带的对象
     */
    protected void addFragment(String fragmentTag,Object object){
        // Returns at once when the requested tag is already on screen, and also does nothing when
        // a fragment with that tag already exists.
        if(mCurrentShowFragment != null && mCurrentShowFragment.getTag() != null && mCurrentShowFragment.getTag().equals(fragmentTag))
            return;
        Fragment targetFragment = findFragmentByTag(fragmentTag);
        if(targetFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            targetFragment = createFragment(fragmentTag, object);
            int layoutId = replayLayoutId();
            if (layoutId == 0) {
                // Thrown before commit, so the open transaction is dropped without changes.
                throw new IllegalStateException("未找到fragment替换的布局");
            }
            transaction.add(layoutId, targetFragment, fragmentTag);
            if(mCurrentShowFragment != targetFragment){
                transaction.hide(targetFragment);
            }
            // commitAllowingStateLoss avoids the exception that a commit throws after state is
            // saved, at the cost of losing this change if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 显示某个fragment
     */
    protected Fragment showFragment(String fragmentTag,Object object){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = getFragmentByCache(fragmentTag,transaction);

        if(targetFragment == null){
            targetFragment = createFragment(fragmentTag,object);
            int layoutId = replayLayoutId();
            if(layoutId == 0){
                throw new IllegalStateException("未找到fragment替换的布局");
            }
            transaction.add(layoutId,targetFragment,fragmentTag).show(targetFragment);
            // Only newly created fragments go on the back stack, under their tag.
            transaction.addToBackStack(fragmentTag);
        }else{
            //缓存中已有该tag的fragment，直接根据传递的参数，重置fragment里数据
            resetFragmentParameters(targetFragment,object);
            transaction.show(targetFragment);
        }

        transaction.commitAllowingStateLoss();
        // The commit only schedules the transaction, so the returned fragment may not be attached
        // yet.
        mCurrentShowFragment = targetFragment;
        return targetFragment;
    }

    /**
     * 从缓存中获取fragment，并隐藏其他fragment
     */
    private Fragment getFragmentByCache(String fragmentTag,FragmentTransaction transaction){
        // For example, fragments tagged A, B and C with tag B hides A and C and returns B. A tag
        // that matches none hides all and returns null. A null or blank tag hides nothing and
        // returns null.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        Fragment targetFragment = null;
        if(fragmentList != null && fragmentList.size() != 0 && fragmentTag != null && fragmentTag.trim().length() != 0){
            for (Fragment fragment : fragmentList) {
                if(fragment == null){
                    continue;
                }
                if(fragmentTag.equals(fragment.getTag())){
                    targetFragment = fragment;
                    continue;
                }
                transaction.hide(fragment);
            }
        }

        return targetFragment;
    }



    /**
     * 获取fragment替换的布局id
     * @return fragment替换的布局id
     */
    protected abstract int replayLayoutId();

    /**
     * 创建fragment
     * @param newFragmentTag 新fragment的标识
     * @param newFragmentObject 新fragment携带的对象
     * @return 新fragment
     */
    protected abstract Fragment createFragment(String newFragmentTag, Object newFragmentObject);

    /**
     * 根据新传递的参数，重置当前显示的fragment内的数据
     * @param showFragment 需要显示的fragment
     * @param newParameters 显示的fragment需要携带的参数
     */
    protected abstract void resetFragmentParameters(Fragment showFragment,Object newParameters);

    /**
     * 获取当前显示的fragment
     * @return 当前显示的fragment
     */
    protected Fragment getCurrentShowFragment(){
        return mCurrentShowFragment;
    }

    /**
     * 根据tag，寻找指定的fragment
     * @param tag fragment的tag
     * @return 指定的fragment
     */
    protected Fragment findFragmentByTag(String tag){
        return getSupportFragmentManager().findFragmentByTag(tag);
    }
}
