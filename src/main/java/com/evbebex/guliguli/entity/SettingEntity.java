/*
 * Holds six string settings filled from JSON, with the SerializedName tags mapping snake_case keys
 * onto the fields.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

/**
 * Lombok adds getters and setters that return this for chaining. The fields stay package-private,
 * so the Parcelable wrapper in this package reads and writes them directly through the no-arg
 * constructor.
 */
@Parcel
@Data
@Accessors(chain = true)
public class SettingEntity {
    @SerializedName("phone")
    String phone;
    @SerializedName("about")
    String about;
    @SerializedName("user_agreement")
    String userAgreement;
    @SerializedName("privacy_policy")
    String privacyPolicy;
    @SerializedName("register_gift_policy")
    String registerGiftPolicy;
    @SerializedName("day_sign_policy")
    String daySignPolicy;

    public SettingEntity() {
    }

    public SettingEntity(String phone, String about, String userAgreement, String privacyPolicy, String registerGiftPolicy, String daySignPolicy) {
        this.phone = phone;
        this.about = about;
        this.userAgreement = userAgreement;
        this.privacyPolicy = privacyPolicy;
        this.registerGiftPolicy = registerGiftPolicy;
        this.daySignPolicy = daySignPolicy;
    }
}
