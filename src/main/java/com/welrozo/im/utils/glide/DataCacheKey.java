/*
 * Glide key that pairs a source key with a signature and is equal to another instance only when
 * both parts are equal. The hash combines the two parts with the usual multiplier of 31. The disk
 * cache key feeds the source key and then the signature into one digest, so swapping them gives a
 * different key.
 */
package com.welrozo.im.utils.glide;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * 由源 key 与签名 key 组成的缓存 key
 */
public class DataCacheKey implements Key
{
    private final Key sourceKey;
    private final Key signature;

    /**
     * Both keys must be non-null, because equals, hashCode and updateDiskCacheKey call into each
     * of them without checks.
     */
    public DataCacheKey(Key sourceKey, Key signature)
    {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    public Key getSourceKey()
    {
        return sourceKey;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int result = sourceKey.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
