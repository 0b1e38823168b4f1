package com.BriteTor.tommsframework.capture;

import android.graphics.ImageFormat;
import android.os.Build;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.Log2;
import com.BriteTor.tommsframework.PacketBuffer;
import com.BriteTor.tommsframework.codec.MediaCodecManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Takes frames from a five-slot queue, converts and encodes them on its own thread, then splits
 * each encoded frame into encrypted packets for the server.
 */
public class VideoEncoder implements ByteReader.Callback, Runnable {

    private static final String TAG = "f";

    private ByteReader reader = new ByteReader( this );
    private BlockingQueue<FrameData> frameQueue = new ArrayBlockingQueue<FrameData>( 5 );

    private boolean waitKeyFrame = false;
    private short sequence = 0;
    private boolean running = false;

    private Thread thread;

    @Override
    public void onRead(byte[] data, long timestampMillis, boolean isKeyframe, int width, int height) {
        AppManager.getInstance().onVideoEncoded(data.length, isKeyframe);

        // While set, non-key frames are discarded until a key frame arrives.
        if (waitKeyFrame) {
            if (!isKeyframe) {
                return;
            }
            waitKeyFrame = true;
        }
        sendFrame(data, timestampMillis, isKeyframe, width, height);
    }

    public void configure(int width, int height, int framerate, int orientation) {
        reader.configure( width, height, framerate, orientation );
    }

    public void start() {
        reader.start();

        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void run() {
        try {
            Log2.debug( TAG, "run() ## Video encoding thread begin." );

            running = true;

            // take() blocks; stop() sets running false and interrupts the thread to wake it.
            while (running && !thread.isInterrupted()) {

                FrameData frame = null;

                try {
                    frame = frameQueue.take();   // blocking point
                } catch (Exception e) { continue; }

                if (frame != null && reader.checkFormat( frame.getWidth(), frame.getHeight(), frame.getFps(), frame.getRotation() ) ) {

                    byte []data = frame.getData();
                    if( frame.getPixelFormat() == ImageFormat.YV12 )
                        data = ImageConverter.convertYv12( data, frame.getWidth(), frame.getHeight() );

                    // Pixel format 0 (UVC frames) skips rotation and color conversion.
                    if( frame.getPixelFormat() != 0 ) {
                        data = ImageConverter.convert(ImageConverter.convert(data, frame.getWidth(), frame.getHeight(), frame.getRotation()), frame.getWidth(), frame.getHeight(), MediaCodecManager.getInstance().getEncoder().colorFormat);
                    }

                    // rotated frames are encoded with width and height swapped
                    if( Build.VERSION.SDK_INT >= 21 ) {
                        if (frame.getRotation() == 90 || frame.getRotation() == 270) {
                            reader.encode(data, frame.getTimestamp(), frame.getHeight(), frame.getWidth());
                        } else {
                            reader.encode( data, frame.getTimestamp(), frame.getWidth(), frame.getHeight());
                        }
                    } else {
                        if (frame.getRotation() == 90 || frame.getRotation() == 270)  {
                            reader.encodeLegacy(data, frame.getTimestamp(), frame.getHeight(), frame.getWidth());
                        } else {
                            reader.encodeLegacy( data, frame.getTimestamp(), frame.getWidth(), frame.getHeight());
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log2.error(TAG, "Video encoding thread Error.", e);
        } finally {
            Log2.debug(TAG, "## Video encoding thread finish.");
            running = false;
        }
    }

    /**
     * Clearing the queue before the interrupt drops frames still waiting to be encoded.
     */
    public void stop() {

        Log2.info(TAG, "stop() encoder close.");

        running = false;

        clearQueue();

        try {

            if (thread != null) {
                thread.interrupt();
                thread = null;
            }

            if (reader != null) {
                reader.stop();
            }
        } catch (Exception e) {
            Log2.error( TAG, "stop() encoder close fail.", e );
        }
    }

    public void restart() {

        try {
            running = true;

            if( thread != null && thread.isInterrupted() )
                thread.start();

            if( reader != null ) {
                reader.restart();
            }
        }
        catch ( Exception e ) {
            Log2.error( TAG, "restart() encoder fail", e );
        }
    }

    /**
     * Keeps only the newest frame: older waiting ones are dropped, so a slow encoder skips frames
     * instead of lagging.
     */
    public void enqueue( FrameData frameData ) {
        if( !running )
            return;

        frameQueue.clear();
        frameQueue.add(frameData);
    }

    public void clearQueue() {
        frameQueue.clear();
    }

    /**
     * Returns the current packet if the payload fits; otherwise sends it after encrypting
     * everything past the header, and starts a new one.
     */
    private PacketBuffer nextPacket( PacketBuffer packetBuffer, long timestampMillis, int payloadSize ) {
        if( packetBuffer != null && packetBuffer.getWritableSpace() >= payloadSize )
            return packetBuffer;

        if( packetBuffer != null ) {
            long headerLength = PacketBuffer.getHeaderLength();
            byte[] buffer = packetBuffer.getBuffer();
            long length = packetBuffer.getPosition() - headerLength;
            AppManager.getInstance().encryptor.encryptVideoData( buffer, (int) headerLength, (int) length );
            packetBuffer.finalizeLength();
            AppManager.getInstance().sendToServer( packetBuffer );
        }

        ++sequence;

        // Sequence wraps from 32767 through negatives back to 0; 0 is skipped so it is never sent.
        if( sequence == 0 ) sequence = 1;

        // Header after the type byte: 1, 0, timestamp truncated to 32 bits, sequence, own user
        // code.
        packetBuffer = AppManager.getInstance().obtainPacket( (byte) 8 );
        packetBuffer.writeByte( (byte)1 );
        packetBuffer.writeByte( (byte)0 );
        packetBuffer.writeInt( (int)( timestampMillis ) );
        packetBuffer.writeShort( sequence );
        packetBuffer.writeInt( (int) AppManager.getInstance().getMyUserCode() );

        return packetBuffer;
    }

    private void sendFrame( byte[] data, long timestampMillis, boolean isKeyframe, int width, int height ) {
        if( data == null || data.length <= 0 ) {
            return;
        }

        // Splits into 8092-byte chunks; 20000 bytes gives count 3 with a last chunk of 3816.
        int count = data.length/8092;
        int rest = data.length%8092;

        if( rest > 0 )
            ++count;

        int srcIndex = 0;
        PacketBuffer packetBuffer = null;

        for( int i = 0; i < count; ++i ) {

            int payloadSize;
            if( i == count-1 && rest > 0) {
                payloadSize = rest;
            } else {
                payloadSize = 8092;
            }
            packetBuffer = nextPacket( packetBuffer, timestampMillis, payloadSize );
            if( packetBuffer == null ) {
                break;
            }
            // Flag 0x02 marks the first part, 0x04 a key frame; width and height follow only in
            // the first part.
            if( i == 0 ) {
                packetBuffer.setFlagValue( (byte)(packetBuffer.getFlagValue() | 0x02) ); // s
                if( isKeyframe ) {
                    packetBuffer.setFlagValue( (byte)(packetBuffer.getFlagValue() | 0x04) ); // k
                }
                packetBuffer.writeShort( (short)width ); // width
                packetBuffer.writeShort( (short)height ); // height
            }

            packetBuffer.writeBytesRange( data, srcIndex, payloadSize );
            srcIndex += payloadSize;
        }

        if( packetBuffer == null ) {
            return;
        }
        // Flag 0x01 marks the last part, which is sent here since nextPacket only sends full ones.
        packetBuffer.setFlagValue( (byte)(packetBuffer.getFlagValue() | 0x01 ) ); // e

        long headerLength = PacketBuffer.getHeaderLength();
        byte[] buffer = packetBuffer.getBuffer();
        long length = packetBuffer.getPosition() - headerLength;
        AppManager.getInstance().encryptor.encryptVideoData( buffer, (int) headerLength, (int) length );
        packetBuffer.finalizeLength();
        AppManager.getInstance().sendToServer(packetBuffer);
    }
}
