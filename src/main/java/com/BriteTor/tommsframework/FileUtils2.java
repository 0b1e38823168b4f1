/*
 * Static helpers for files and images: path splitting on '/', file size, delete, folder and move
 * wrappers that log exceptions and return a fallback value, loading an image scaled down to about
 * 5 MiB pixels with its EXIF orientation applied, PNG encoding and hex formatting. None of the
 * helpers throw for file-system errors except loadRescaledImage.
 */
package com.BriteTor.tommsframework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FileUtils2 
{
	/**
	 * "a/b.txt" gives "b.txt"; a path with no slash is returned whole.
	 */
	public static String getFileName(String filePath)
	{
		int index = filePath.lastIndexOf('/');
		
		if(index == -1)
		{
			return filePath;
		}
		return filePath.substring(index+1);
	}
	
	/**
	 * "a/b/c" gives "a/b". A path with no slash, or with its only slash at index 0 such as
	 * "/file", gives "".
	 */
	public static String getParentPath(String filePath)
	{
		int index = filePath.lastIndexOf("/");
		if(index < 1)
		{
			return "";
		}
		
		return filePath.substring(0,index);
	}
	
	/**
	 * File.length returns 0 for a missing file, so -1 is returned only when an exception is
	 * thrown; FileUpload.open treats 0 as failure.
	 */
	public static long getFileSize(String filePath)
	{
		try
		{
			long fileSize = -1;
			File file = new File(filePath);
			fileSize = file.length();
			
			return fileSize;
		}
		catch(Exception e)
		{
			DebugLog.error("Functions", "Functions::GetFileSize["+filePath+"] Error : "+e.toString() );
			
			return -1;
		}
	}

	/**
	 * Scales the image so its area is about 5 MiB pixels when it is larger than that. For
	 * 4000x3000, the scale is about 0.661 and the result is about 2643x1982.
	 */
	public static ImageBuffer loadRescaledImage(String filepath) throws Exception, OutOfMemoryError
	{
		ImageBuffer buffer = new ImageBuffer();

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions, so scale can be computed without holding the
		// full bitmap.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(filepath, options);

		buffer.height = options.outHeight;
		buffer.width = options.outWidth;

		float maxPixels = 5 * 1024.f * 1024.f;
		float newWidth;
		float newHeight;
		// A scale of 1 or more means the image is already under the limit, and it is kept at full
		// size.
		float imageScale = (float)Math.sqrt(maxPixels / (options.outHeight * options.outWidth));

		newHeight = (options.outHeight * imageScale);
		newWidth = (options.outWidth * imageScale);

		options.inJustDecodeBounds = false;
		
		Bitmap tmpBmp = BitmapFactory.decodeFile(filepath, options);

		if(tmpBmp == null)
		{
			return null;
		}

		ExifInterface exif = new ExifInterface(filepath);
		// 0 is the default when the tag is missing, and rotateBitmap returns such a bitmap
		// unchanged.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
		DebugLog.info("Functions", "loadRescaledImageFile() old orientation = " + orientation);

		if (imageScale < 1.0)
		{
			// Scaling happens before rotation, so rotation works on the smaller bitmap.
			// buffer.width and height keep the original unrotated dimensions.
			buffer.bitmap = Bitmap.createScaledBitmap(tmpBmp, (int)newWidth, (int)newHeight, false);
			buffer.bitmap = rotateBitmap(buffer.bitmap, orientation);

			if (buffer.bitmap == null)
			{
				return null;
			}

			// The scale maps the bitmap back to the original width, e.g. 4000/2643 is about 1.51.
			buffer.scale = (double)buffer.width / (double)(int)newWidth;
		}
		else
		{
			buffer.bitmap = rotateBitmap(tmpBmp, orientation);
			buffer.scale = 1d;
		}

		DebugLog.info("Functions", "loadRescaledImageFile() outWidth: " + buffer.width + " outHeight: " + buffer.height);
		DebugLog.info("Functions", "loadRescaledImageFile() rescaledWidth: " + buffer.bitmap.getWidth() + " rescaledHeight: " + buffer.bitmap.getHeight());
		DebugLog.info("Functions", "loadRescaledImageFile() rescaledRate: " + buffer.scale + " imageScale = " + imageScale);

		return buffer;
	}

	/**
	 * On success the input bitmap is recycled and must not be used again. For normal, unknown or
	 * missing orientations, or when createBitmap throws, the input itself is returned.
	 */
	public static Bitmap rotateBitmap(Bitmap origin, int orientation)
	{
		Matrix mat = new Matrix();

		switch (orientation)
		{
			case ExifInterface.ORIENTATION_NORMAL:
				return origin;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				mat.setScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				mat.setRotate(180);
				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				// A 180-degree rotation followed by a horizontal mirror gives a vertical flip.
				mat.setRotate(180);
				mat.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_TRANSPOSE:
				mat.setRotate(90);
				mat.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				mat.setRotate(90);
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				mat.setRotate(-90);
				mat.postScale(-1, 1);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				mat.setRotate(-90);
				break;
			default:
				return origin;
		}

		try
		{
			Bitmap rotatedBmp = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), mat, false);
			origin.recycle();
			return rotatedBmp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return origin;
		}
	}
	
	public static void deleteFile(String filePath)
	{
		try
		{
			File file = new File(filePath);
			file.delete();
		}
		catch(Exception e)
		{
			DebugLog.error("Functions", "Functions::DeleteFile["+filePath+"] Error : "+e.toString());
		}
	}
	
	/**
	 * Removes children depth first, because File.delete fails on a directory that is not empty.
	 * When listFiles returns null, as for a missing path or a plain file, nothing is deleted.
	 */
	public static void deleteFolder(String folderPath)
	{
		try
		{
			File folder = new File(folderPath);
			File[] childs = folder.listFiles();
			
			if(childs == null)
			{
				return;
			}
			
			for(File child : childs)
			{
				if(child.isDirectory())
				{
					deleteFolder(child.getAbsolutePath());
				}
				else
				{
					child.delete();
				}
			}
			folder.delete();
		}
		catch(Exception e)
		{
			DebugLog.error("Functions", "Functions::deleteFolder["+folderPath+"] Error : "+e.toString(), e);
		}
	}
	
	public static boolean makeFolder(String folderPath)
	{
		try
		{
			File folder = new File(folderPath);
			if(!folder.exists())
			{
				folder.mkdirs();
			}
			return true;
		}
		catch(Exception e)
		{
			DebugLog.error("Functions", "Functions::MakeFolder["+folderPath+"] Error : "+e.toString());
			return false;
		}
	}
	
	/**
	 * Returns the renameTo result, so false means the file stayed at oldPath.
	 */
	public static boolean moveFile(String oldPath, String newPath) 
	{
		try
		{
			File newFile = new File(oldPath);
			
			return newFile.renameTo(new File(newPath));
		}
		catch(Exception e)
		{
			DebugLog.error("Functions", "Functions::moveFile["+oldPath+" -> "+newPath+"] Error.", e);
			
			return false;
		}

	}
	
	public static ByteArrayOutputStream toPngStream(Bitmap bitmap)
	{
		try
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			
			return stream;
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	
	/**
	 * Each byte becomes two uppercase digits, high nibble first: {0x0A, 0xFF} gives "0AFF". A null
	 * array gives the text "null".
	 */
	public static String toHexString(byte[] buf) 
	{
		if(buf == null)
		{
			return "null";
		}
		
		char[] chars = new char[2 * buf.length];
		for (int i = 0; i < buf.length; ++i) 
		{
			int b = buf[i] & 0xFF;
			chars[2*i] = HEX_DIGITS[b >>> 4];
			chars[2*i + 1] = HEX_DIGITS[b & 0x0F];
		}
		return new String(chars);
	}
}
