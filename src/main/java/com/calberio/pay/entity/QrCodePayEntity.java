/*
 * Holds one QR-code payment order as plain strings: an order id, the goods price and name, and one
 * payment URL per provider. The fields are public and also have getters and setters, so both paths
 * read and write the same value, and nothing is checked or converted.
 */
package com.calberio.pay.entity;

public class QrCodePayEntity {
    public String strCPOrderId;
    public String strGoodsPrice;
    public String strGoodsName;
    public String strWeChatQRCodePayUrl;
    public String strAliQRCodePayUrl;

    public String getStrCPOrderId() {
        return strCPOrderId;
    }

    public void setStrCPOrderId(String strCPOrderId) {
        this.strCPOrderId = strCPOrderId;
    }

    public String getStrGoodsPrice() {
        return strGoodsPrice;
    }

    public void setStrGoodsPrice(String strGoodsPrice) {
        this.strGoodsPrice = strGoodsPrice;
    }

    public String getStrGoodsName() {
        return strGoodsName;
    }

    public void setStrGoodsName(String strGoodsName) {
        this.strGoodsName = strGoodsName;
    }

    public String getStrWeChatQRCodePayUrl() {
        return strWeChatQRCodePayUrl;
    }

    public void setStrWeChatQRCodePayUrl(String strWeChatQRCodePayUrl) {
        this.strWeChatQRCodePayUrl = strWeChatQRCodePayUrl;
    }

    public String getStrAliQRCodePayUrl() {
        return strAliQRCodePayUrl;
    }

    public void setStrAliQRCodePayUrl(String strAliQRCodePayUrl) {
        this.strAliQRCodePayUrl = strAliQRCodePayUrl;
    }


    /**
     * Writes every field in declaration order, and a null field prints as the text null. For
     * example, an order with only the id "A1" set gives "QrCodePayEntity [strCPOrderId=A1,
     * strGoodsPrice=null, ...]".
     */
    @Override
    public String toString() {
        return "QrCodePayEntity [strCPOrderId=" + strCPOrderId
                + ", strGoodsPrice=" + strGoodsPrice + ", strGoodsName="
                + strGoodsName + ", strWeChatQRCodePayUrl="
                + strWeChatQRCodePayUrl + ", strAliQRCodePayUrl="
                + strAliQRCodePayUrl + "]";
    }
}
