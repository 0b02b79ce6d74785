/*
 * Holds a user record mapped from JSON by its SerializedName keys. Counters such as points, level
 * and signCount are ints, the date fields are strings, and signTimestamp is a long. The fields are
 * package-private so the parcel wrapper in this package reads and writes them directly.
 */
package com.evbebex.guliguli.entity;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@Parcel
public class UserEntity {

    @SerializedName("id")
    int id;

    @SerializedName("avatar")
    String avatar;

    @SerializedName("nickname")
    String nickname;

    @SerializedName("email")
    String email;

    @SerializedName("gender")
    int gender;

    @SerializedName("points")
    int points;

    @SerializedName("level")
    int level;

    @SerializedName("level_amount")
    int levelAmount;

    @SerializedName("api_token")
    String apiToken;

    @SerializedName("created_at")
    String createdAt;

    @SerializedName("updated_at")
    String updatedAt;

    @SerializedName("deleted_at")
    String deletedAt;

    @SerializedName("sign_timestamp")
    long signTimestamp;

    @SerializedName("sign_count")
    int signCount;

    @SerializedName("birth_date")
    String birthDate;


    /**
     * The parcel wrapper's read creates users through this no-argument constructor and then
     * assigns each field.
     */
    public UserEntity(){}

    /**
     * The argument order follows the field declarations, not the order used in the parcel.
     */
    public UserEntity(int id,
                      String avatar,
                      String nickname,
                      String email,
                      int gender,
                      int points,
                      int level,
                      int levelAmount,
                      String apiToken,
                      String createdAt,
                      String updatedAt,
                      String deletedAt,
                      long signTimestamp,
                      int signCount,
                      String birthDate) {
        this.id = id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.email = email;
        this.gender = gender;
        this.points = points;
        this.level = level;
        this.levelAmount = levelAmount;
        this.apiToken = apiToken;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
        this.signTimestamp = signTimestamp;
        this.signCount = signCount;
        this.birthDate = birthDate;
    }
}
