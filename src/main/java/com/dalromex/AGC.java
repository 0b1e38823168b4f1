package com.dalromex;

class AGC
{
	public static final AGC instance = new AGC();
	
	boolean _speaker_on = false;
	int _speaker_time = 0;
	int _volume = 1280;
	
	public void setSpeakerOn(boolean on)
	{
		if(_speaker_on!=on)
		{
			_speaker_on = on;
			_speaker_time = 0;
		}
	}
	
	public void process(short[] data,int numData)
	{
		if(!_speaker_on)
		{
			return;
		}
		
		// wait one second of samples after the speaker was switched on
		_speaker_time += numData;
		// The threshold is 32000 samples, one second at the 32 kHz rate, so echo settles before
		// gain is applied.
		if(_speaker_time<(Config.SAMPLE_RATE))
		{
			return;
		}

		for (int i = 0 ; i < numData ; ++i)
		{
			// _volume is a fixed-point gain with 256 as unity, so the initial 1280 is a gain of
			// five; 1000 * 1280 >> 8 = 5000.
			int x = (data[i] * _volume) >> 8;
			if(x>32767||x<-32768)
			{
				// clipped: lower the gain and saturate the sample
				_volume--;
				if(x>32767)
				{
					data[i] = 32767;
				}
				else if(x<-32768)
				{
					data[i] = -32768;
				}
			}
			else
			{
				data[i] = (short)x;
			}
		}
	}
}
