/*
 * Keeps app settings in one process-wide instance and persists them to a private file named by
 * FILE_NAME. init stores the application context and loads the file, and save rewrites the whole
 * file from the current fields, so init must run before save. Both directions use one fixed binary
 * layout: eight shorts of save time, five nonce bytes, then the settings in a set order. readFile
 * and writeFile must list the fields in the same order, because nothing in the file names them.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.os.SystemClock;

import com.BriteTor.tommsframework.util.PathValidator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Random;

public class AppConfig
{
	private final String TAG = "TConfig";
	private final String FILE_NAME = "config.dat";

	private Context context = null;

	public DateTime state = new DateTime();
	private byte []nonce = new byte[5];
	private boolean soundEnabled = false;
	private boolean musicEnabled = false;
	private String nickname = "";
	private String host = "";
	private String token = "";
	private String backgroundPath ="";
	private String stylePath = "";
	private String languageCode = "";
	private boolean visible = true;
	private boolean autoSync = false;
	private float zoom = 1;
	private float threshold = 0.5f;
	/**
	 * Not written by writeFile, like enabled and languageCode, so these return to their initial
	 * values on each start.
	 */
	private boolean dirty = false;
	private boolean enabled = true;
	private boolean hintShown = false;

	private static class Holder {
		static final AppConfig INSTANCE = new AppConfig();
	}

	private AppConfig() {

	}
	public boolean isVisible()
	{
		return visible;
	}
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public float getZoom()
	{
		return zoom;
	}
	public void setZoom(float zoom)
	{
		this.zoom = zoom;
	}

	public float getThreshold()
	{
		return threshold;
	}
	public void setThreshold(float threshold)
	{
		this.threshold = threshold;
	}

	public boolean isDirty()
	{
		return dirty;
	}
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isHintShown()
	{
		return hintShown;
	}

	public void setHintShown(boolean hintShown)
	{
		this.hintShown = hintShown;
	}


	public static AppConfig getInstance()
	{
		return Holder.INSTANCE;
	}

	public void init(Context context)
	{
		this.context = context.getApplicationContext();
		readFile(this.context);
	}

	public void save()
	{
		writeFile(context);
	}

	/**
	 * Writes a short holding the character count and then, only when that count is positive,
	 * writeUTF's own length-prefixed modified UTF-8. A null or empty string takes just two bytes;
	 * a length of 32768 casts to -32768, so that text is skipped and stored as empty.
	 */
	void writeString(DataOutputStream out, String state) throws Exception
	{
		short len = 0;
		try
		{
			if (state != null) len = (short)state.length();
		}
		catch (Exception ex)
		{
		}
		out.writeShort(len);		
		if (len > 0) out.writeUTF(state);
	}

	/**
	 * Mirrors writeString: a stored count below 1 yields an empty string, not defaultValue;
	 * defaultValue comes back only when reading throws, such as at the end of a shorter file.
	 */
	String readString(DataInputStream in, String defaultValue)
	{
		String result;
		try
		{
			short len = in.readShort();
			if( len < 1 ) return "";
			result = in.readUTF();
		}
		catch( Exception ex )
		{
			return defaultValue;
		}
		return result;
	}

	boolean readBoolean(DataInputStream in, boolean defaultValue)
	{
		boolean result;
		try
		{
			result = in.readBoolean();
		}
		catch( Exception ex )
		{
			return defaultValue;
		}
		return result;
	}
	float readFloat(DataInputStream in, float defaultValue)
	{
		float result;
		try
		{
			result = in.readFloat();
		}
		catch( Exception ex )
		{
			return defaultValue;
		}
		return result;
	}
	boolean writeFile(Context context)
	{
		FileOutputStream fos = null;
		try
		{
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bo);

			// Records the save time in state as well as in the file; the eight shorts fill the 16
			// bytes that DateTime.size describes.
			state = DateTime.now();
			out.writeShort(state.year);
			out.writeShort(state.month);
			out.writeShort(state.dayOfWeek);
			out.writeShort(state.dayOfMonth);
			out.writeShort(state.hour);
			out.writeShort(state.minute);
			out.writeShort(state.second);
			out.writeShort(state.millisecond);

			// New nonce bytes on each save, seeded from time since boot; readFile loads them back
			// into the same array.
			Random rng = new Random(SystemClock.elapsedRealtime());
			for(int i=0;i<nonce.length;i++)
			{
				nonce[i] = (byte)rng.nextInt();
			}

			out.write(nonce);

			// The order from here must match the reads in readFile, field for field.
			out.writeBoolean(musicEnabled);
			out.writeBoolean(soundEnabled);
			writeString(out, nickname);
			writeString(out, host);
			writeString(out, backgroundPath);
			writeString(out, stylePath);
			writeString(out, token);

			out.writeBoolean(visible);
			out.writeBoolean(autoSync);
			out.writeFloat(zoom);
			out.writeFloat(threshold);
			out.writeBoolean(hintShown);

			byte []buffer = bo.toByteArray();
			fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			fos.write(buffer);
			fos.flush();
			if (fos != null)
			{
				fos.close();
			}
		}
		catch (Exception ex)
		{
			DebugLog.error(TAG, "TConfig::save() fail.", ex);
			return true;
		}
		return true;
	}

	boolean readFile(Context context)
	{
		try
		{
			FileInputStream fs = context.openFileInput(FILE_NAME);
			byte []buffer = new byte[fs.available()];
			fs.read(buffer);

			ByteArrayInputStream bi = new ByteArrayInputStream(buffer);
			DataInputStream in = new DataInputStream( bi );

			state.year = in.readShort();
			state.month = in.readShort();
			state.dayOfWeek = in.readShort();
			state.dayOfMonth = in.readShort();
			state.hour = in.readShort();
			state.minute = in.readShort();
			state.second = in.readShort();
			state.millisecond = in.readShort();

			in.read(nonce);

			// From here each read passes the current field as its fallback, so a file that ends
			// early keeps the defaults for whatever it lacks.
			musicEnabled = readBoolean(in, musicEnabled);
			soundEnabled = readBoolean(in, soundEnabled);
			nickname = readString(in, nickname).trim();
			host = readString(in, host);
			backgroundPath = readString(in, backgroundPath);
			stylePath = readString(in, stylePath);
			token = readString(in, token);
			visible = readBoolean(in, visible);
			autoSync = readBoolean(in, autoSync);
			zoom = readFloat(in, zoom);
			threshold = readFloat(in, threshold);
			hintShown = readBoolean(in, hintShown);
			in.close();
			bi.close();
			if (fs != null)
			{
				fs.close();
			}
		}
		catch( FileNotFoundException ffe )
		{
			try
			{
				// With no file yet, opening it for output creates an empty one; the next readFile
				// then runs out of data in the time header and keeps all defaults.
				context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			}
			catch(FileNotFoundException fsnfe)
			{
			}
		}
		catch (Exception ex)
		{
			DebugLog.error(TAG, "TConfig::load fail.", ex);
		}
		// Runs after both success and failure. It drops a stored background or style path that
		// PathValidator rejects and leaves an empty path as is.
		if(!backgroundPath.isEmpty() && !PathValidator.isValid(backgroundPath))
		{
			backgroundPath = "";
		}
		if(!stylePath.isEmpty() && !PathValidator.isValid(stylePath))
		{
			stylePath = "";
		}
		return true;
	}
}
