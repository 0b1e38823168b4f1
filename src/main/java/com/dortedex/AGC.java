/*
 * Boosts microphone samples in place while the speaker is on, starting one second of samples after
 * each speaker switch; each clipped sample lowers the gain one step, and the lowered gain carries
 * into later blocks.
 */
package com.dortedex;

class AGC {

    final static public AGC instance = new AGC();
    
    
    boolean _speaker_on = false;
    int _speaker_time = 0;
    int _volume = 1280;

    public void setSpeakerOn(boolean speaker_on)
    {
        if (_speaker_on != speaker_on) {
            _speaker_on = speaker_on;
            _speaker_time = 0;
        }
    }

    public void process(short[] data, int len)
    {
        if (!_speaker_on) return ;            // 只有用外音的情况才需要动态调节增益
        _speaker_time += len;
        if (_speaker_time < Config.SAMPLE_RATE) return ;    // 等待扬声器定型

        int volume = _volume;

        for (int i = 0; i < len; ++i) {
            // Gain is fixed point with 256 as unity, so the starting 1280 is five times; for
            // example 10000 becomes 50000 and clips to 32767.
            int sample = (data[i] * volume) >> 8;
            if (sample > 32767 || sample < -32768) {
                --volume;
                if (sample > 32767) sample = 32767;
                else
                if (sample < -32768) sample = -32768;
            }
            data[i] = (short) sample;
        }

        _volume = volume;
    }
}
