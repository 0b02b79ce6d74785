/*
 * Holds the details returned for a file upload: a drive value, a FormEntity, the upload and access
 * URLs and the name of the file field. Gson reads these from JSON through @SerializedName keys,
 * and the object also carries the local path of the file to send. It has no @Parcel annotation and
 * implements no Parcelable. equals, hashCode and toString cover all six fields, and setters return
 * this so a token can be filled in a chain after parsing.
 */
package com.evbebex.guliguli.bean.common;

import com.google.gson.annotations.SerializedName;

public class UploadTokenEntity {

    @SerializedName("drive")       public String drive;
    @SerializedName("form")        public FormEntity form;
    @SerializedName("access_url") public  String  accessUrl;
    @SerializedName("upload_url")  public String  uploadUrl;
    @SerializedName("file_field")  public String  fileField;

    //本地文件路径
    public String localFilePath;

    public UploadTokenEntity() {
    }

    /**
     * Takes all six fields, with localFilePath last.
     */
    public UploadTokenEntity(String drive, FormEntity form, String accessUrl, String uploadUrl, String fileField, String localFilePath) {
        this.drive = drive;
        this.form = form;
        this.accessUrl = accessUrl;
        this.uploadUrl = uploadUrl;
        this.fileField = fileField;
        this.localFilePath = localFilePath;
    }

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain instance, which keeps
     * equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UploadTokenEntity;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UploadTokenEntity)) return false;
        UploadTokenEntity other = (UploadTokenEntity) o;
        if (!other.canEqual((Object) this)) return false;
        String this$drive = this.getDrive();
        String other$drive = other.getDrive();
        if (this$drive == null ? other$drive != null : !this$drive.equals(other$drive)) return false;
        FormEntity this$form = this.getForm();
        FormEntity other$form = other.getForm();
        // The form is compared through FormEntity.equals, null-safely.
        if (this$form == null ? other$form != null : !this$form.equals(other$form)) return false;
        String this$accessUrl = this.getAccessUrl();
        String other$accessUrl = other.getAccessUrl();
        if (this$accessUrl == null ? other$accessUrl != null : !this$accessUrl.equals(other$accessUrl)) return false;
        String this$uploadUrl = this.getUploadUrl();
        String other$uploadUrl = other.getUploadUrl();
        if (this$uploadUrl == null ? other$uploadUrl != null : !this$uploadUrl.equals(other$uploadUrl)) return false;
        String this$fileField = this.getFileField();
        String other$fileField = other.getFileField();
        if (this$fileField == null ? other$fileField != null : !this$fileField.equals(other$fileField)) return false;
        String this$localFilePath = this.getLocalFilePath();
        String other$localFilePath = other.getLocalFilePath();
        // localFilePath takes part in equality, so two tokens parsed from identical JSON compare
        // unequal once different local paths are set.
        if (this$localFilePath == null ? other$localFilePath != null : !this$localFilePath.equals(other$localFilePath))
            return false;
        return true;
    }

    public String getAccessUrl() {
        return this.accessUrl;
    }

    public String getDrive() {
        return this.drive;
    }

    public String getFileField() {
        return this.fileField;
    }

    public FormEntity getForm() {
        return this.form;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    /**
     * Each field is folded in declaration order, and a null field contributes 43; with drive and
     * form both null, the partial result is (1*59+43)*59+43 = 6061.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String $drive = this.getDrive();
        result = result * PRIME + ($drive == null ? 43 : $drive.hashCode());
        FormEntity $form = this.getForm();
        result = result * PRIME + ($form == null ? 43 : $form.hashCode());
        String $accessUrl = this.getAccessUrl();
        result = result * PRIME + ($accessUrl == null ? 43 : $accessUrl.hashCode());
        String $uploadUrl = this.getUploadUrl();
        result = result * PRIME + ($uploadUrl == null ? 43 : $uploadUrl.hashCode());
        String $fileField = this.getFileField();
        result = result * PRIME + ($fileField == null ? 43 : $fileField.hashCode());
        String $localFilePath = this.getLocalFilePath();
        result = result * PRIME + ($localFilePath == null ? 43 : $localFilePath.hashCode());
        return result;
    }

    public UploadTokenEntity setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
        return this;
    }

    public UploadTokenEntity setDrive(String drive) {
        this.drive = drive;
        return this;
    }

    public UploadTokenEntity setFileField(String fileField) {
        this.fileField = fileField;
        return this;
    }

    public UploadTokenEntity setForm(FormEntity form) {
        this.form = form;
        return this;
    }

    /**
     * Setting the path changes equals and hashCode, so an instance already used as a HashMap key
     * or HashSet element would no longer be found there.
     */
    public UploadTokenEntity setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
        return this;
    }

    public UploadTokenEntity setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        return this;
    }

    public String toString() {
        // The form part of the text comes from FormEntity.toString.
        return "UploadTokenEntity(drive=" + this.getDrive() + ", form=" + this.getForm() + ", accessUrl=" + this.getAccessUrl() + ", uploadUrl=" + this.getUploadUrl() + ", fileField=" + this.getFileField() + ", localFilePath=" + this.getLocalFilePath() + ")";
    }
}
