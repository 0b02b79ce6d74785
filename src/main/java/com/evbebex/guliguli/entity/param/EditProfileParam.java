/*
 * Request data for a profile update. Gson maps each field to the JSON key in its annotation, and
 * Lombok adds chainable setters plus both constructors.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 个人信息更新
 * */
@Parcel
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class EditProfileParam {
    @SerializedName("avatar")
    String avatar;

    @SerializedName("nickname")
    String nickname;

    @SerializedName("gender")
    int gender;

    @SerializedName("birth_date")
    String birthDate;
}
