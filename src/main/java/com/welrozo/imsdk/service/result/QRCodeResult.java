package com.welrozo.imsdk.service.result;

/**
 * Result of creating a QR code: the code.
 */
public final class QRCodeResult extends BaseResult {
    private String qrCode = "";

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
