/*
 * Holds one comment as parsed from JSON by Gson and passed between components through its
 * Parcelable wrapper: id, text, rate, creation time, stock name, attached media, author, extra
 * data and reply.
 */
package com.evbebex.guliguli.bean.common;

import com.evbebex.guliguli.bean.home.MediaEntity;
import com.evbebex.guliguli.entity.CommentExtendEntity;
import com.evbebex.guliguli.entity.ReplyEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Parcel
@Data
@Accessors(chain = true)
public class CommentEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("content")
    public String content;
    @SerializedName("rate")
    public String rate;
    /**
     * Gson fills this field from the snake_case key created_at, and stock_name maps the same way
     * below.
     */
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("stock_name")
    public String stockName;
    @SerializedName("medias")
    public List<MediaEntity> medias;

    @SerializedName("user")
    public UserEntity user;
    @SerializedName("extend")
    public CommentExtendEntity extend;
    /**
     * The JSON key reply, not replyEntity, fills this field.
     */
    @SerializedName("reply")
    public ReplyEntity replyEntity;

    /**
     * The Parcelable reader needs this no-arg constructor: it creates an empty instance and then
     * assigns the public fields directly.
     */
    public CommentEntity() {
    }

    public CommentEntity(int id, String content, String rate, String createdAt, String stockName, List<MediaEntity> medias, UserEntity user, CommentExtendEntity extend, ReplyEntity replyEntity) {
        this.id = id;
        this.content = content;
        this.rate = rate;
        this.createdAt = createdAt;
        this.stockName = stockName;
        this.medias = medias;
        this.user = user;
        this.extend = extend;
        this.replyEntity = replyEntity;
    }
}
