package com.taldevan.smalldata.greendao;

import com.taldevan.smalldata.bean.BaseBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Image of an entry, listed in SdTransactionDetail.imgList through transactionId.
 */
@Entity
public class SdImage extends BaseBean {

    @Id(autoincrement = true)
    private Long id;

    /**
     * transactionId of the owning entry.
     */
    private String transactionId;

    /**
     * Image location.
     */
    private String imgUri;

    @Generated
    public SdImage(Long id, String transactionId, String imgUri) {
        this.id = id;
        this.transactionId = transactionId;
        this.imgUri = imgUri;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getImgUri() {
        return this.imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

}
