/*
 * Holds nine String fields for Gson mapping, each carrying a @SerializedName whose key equals the
 * field name, so JSON keys must match these spellings exactly. Counts such as browseNum,
 * commentNum and fowardNum arrive as text, and any key absent from the JSON leaves its field null.
 */
package com.prividor.missone.bean;

import com.google.gson.annotations.SerializedName;

public class HomespecialBean {
    /**
     * The annotation fixes the JSON key, so renaming this Java field leaves the key unchanged,
     * while changing the key requires editing the annotation.
     */
    @SerializedName("fowardNum")
    private String fowardNum;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("specialContent")
    private String specialContent;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    @SerializedName("specialId")
    private String specialId;

    public String getSprcialImageUrl() {
        return sprcialImageUrl;
    }

    public void setSprcialImageUrl(String sprcialImageUrl) {
        this.sprcialImageUrl = sprcialImageUrl;
    }

    /**
     * Gson fills this field only from a key spelled exactly sprcialImageUrl; a payload that uses
     * any other spelling leaves it null.
     */
    @SerializedName("sprcialImageUrl")
    private String sprcialImageUrl;

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    @SerializedName("specialTitle")
    private String specialTitle;


    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Stored as a String, so a count such as "12" must be parsed by callers before arithmetic, and
     * a missing key gives null rather than 0.
     */
    @SerializedName("browseNum")
    private String browseNum;


    @SerializedName("commentNum")
    private String commentNum;


    public String getFowardNum() {
        return fowardNum;
    }

    public void setFowardNum(String fowardNum) {
        this.fowardNum = fowardNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSpecialContent() {
        return specialContent;
    }

    public void setSpecialContent(String specialContent) {
        this.specialContent = specialContent;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = specialDesc;
    }

    @SerializedName("specialDesc")
    private String specialDesc;
}
