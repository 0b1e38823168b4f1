package com.BriteTor.tommsframework.Native;

/*
 * Robolectric shadow of com.BriteTor.tommsframework.Native.libSeedx, the native "Seedx" cipher
 * (not available): the session key that JNISeedxInit receives keys a SEED block cipher, and the
 * encoder/decoder methods encrypt or decrypt len bytes at iPos in place, 16-byte block by block,
 * handed on to bcprov's SEED. libSeedx's own Java code pads to whole blocks before calling them.
 */

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.BriteTor.tommsframework.Native.libSeedx")
public class ShadowSeedx {

    private byte[] key;

    @Implementation
    protected int JNISeedxInit(byte[] pKey) {
        if (pKey == null || pKey.length < 16) {
            return -1;
        }
        key = new byte[16];
        System.arraycopy(pKey, 0, key, 0, 16);
        return 0;
    }

    @Implementation
    protected int JNISeedxEncoder(byte[] pData, int iPos, int len) {
        return run(true, pData, iPos, len);
    }

    @Implementation
    protected int JNISeedxDecoder(byte[] pData, int iPos, int len) {
        return run(false, pData, iPos, len);
    }

    private int run(boolean encrypt, byte[] data, int pos, int len) {
        if (key == null || len < 0 || len % 16 != 0 || pos + len > data.length) {
            return -1;
        }
        SEEDEngine engine = new SEEDEngine();
        engine.init(encrypt, new KeyParameter(key));
        for (int i = pos; i < pos + len; i += 16) {
            engine.processBlock(data, i, data, i);
        }
        return len;
    }
}
