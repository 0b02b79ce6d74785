/*
 * Holds a refund record mapped from JSON by Gson. Lombok generates its accessors and constructors,
 * and @Parcel links it to its parcel wrapper.
 */
package com.evbebex.guliguli.bean.order;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * <p/>
 * 退款
 */
@Data
@Parcel
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class RefundEntity
{
	/**
	 * The wrapper's read needs the no-argument constructor and public fields.
	 */
	@SerializedName("id")
	public int id;

	@SerializedName("status")
	public String status;

	@SerializedName("refund_status")
	public String refundStatus;

	@SerializedName("refund_type")
	public String refundType;

	@SerializedName("status_trans")
	public String statusTrans;
}
