/*
 * Feedback request data holding a phone number and the message text. Gson uses the annotated JSON
 * keys, and Lombok supplies chainable setters and both constructors.
 */
package com.evbebex.guliguli.entity.param;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 意见反馈
 * */
@Parcel
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class FeedbackParam {
    @SerializedName("phone")
    String phone; // 手机号

    @SerializedName("content")
    String content;
}
