/*
 * Audio constants: 32000 samples per second and 320-sample blocks, which is 10 ms.
 */
package com.dortedex;

class Config {

    // 采样率
    static public final int SAMPLE_RATE = 32000;

    // 每次处理数据块长度
    static public final int BLOCK_LEN = SAMPLE_RATE * 10 / 1000;

}
