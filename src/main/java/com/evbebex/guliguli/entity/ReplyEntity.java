package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

/**
 * 问题回复实体
 *
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class ReplyEntity {
	/**
	 * 文字回复
	 */
	@SerializedName("content")
	public String content;
}
