/*
 * Holds a single public token string, with no JSON mapping or parceling.
 */
package com.evbebex.guliguli.entity;

public class QiniuTokenEntity {
    public String token;
}
