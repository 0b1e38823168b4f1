/*
 * Result holder adding one BizTemplate reference to BaseResult; getBizTemplate returns null until
 * setBizTemplate stores a value.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizTemplate;

public final class BizTemplateResult extends BaseResult {
    private BizTemplate bizTemplate;

    public BizTemplate getBizTemplate() {
        return bizTemplate;
    }

    public void setBizTemplate(BizTemplate bizTemplate) {
        this.bizTemplate = bizTemplate;
    }
}
