/*
 * Holds the return reason strings parsed from the JSON key "list"; Lombok adds accessors, chaining
 * setters and constructors.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@Parcel
public class ReturnReasonEntity {
	@SerializedName("list")
	List<String> list;
}
