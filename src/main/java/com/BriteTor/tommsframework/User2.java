/*
 * Holds one conference participant's identity, role and media and drawing state, filled from a
 * received packet. The constructor is private, so fromPacket builds every instance: it resets
 * defaults and then readFrom consumes fields from the PacketBuffer in a fixed order. The mode
 * value packs voice and video participation, and setVoiceMode and setMode post message 42 through
 * AppManager when it changes. Role checks build on userType and appType: type 3 may always record,
 * type 1 only with feature bit 0 and not on app type 3.
 */
package com.BriteTor.tommsframework;

import android.graphics.Point;
import android.graphics.Rect;

public class User2
{
	private long userCode;
	private long sessionId;
	private String userId;
	private String displayName;
	private byte userType;
	private long features;
	private boolean drawEnabled;    
	private boolean muted;
	/**
	 * 1 voice only, 2 video only, 3 both, 0 neither; isModeActive is true for 1, 2 and 3.
	 */
	private int  mode;
	private boolean videoEnabled;
	private boolean cameraOn ;
	private boolean speaking ;
	private boolean handRaised;
	private int penColor;
	private int penThickness ;
	private int drawMode;
 	private byte viewSlot;
 	private byte appType;
 	private boolean onAir;
 	private byte mediaType;
 	
 	/**
 	 * Null until setVideoBounds runs; containsPoint reads it whenever onAir is true.
 	 */
 	private Rect videoBounds = null;
 	
	private User2()
	{
		reset();
	}
	
	public long getUserCode()
	{
		return userCode;
	}
	
	public long getSessionId()
	{
		return sessionId;
	}
	
	public String getUserId()
	{
		return userId;
	}
	
	public String getDisplayName()
	{
		return displayName;
	}
	
	public long getFeatures()
	{
		return features;
	}
	
	public byte getAppType()
	{
		return appType;
	}
	
	public boolean isDrawEnabled() 
	{
		return drawEnabled;
	}
	
	public void setDrawEnabled(boolean drawEnabled)
	{
			this.drawEnabled = drawEnabled;
	}
	
	public boolean isMuted() 
	{
		return muted;
	}
	
	public void setMuted(boolean b)
	{
		this.muted = b;
	}
	
	public boolean isVideoEnabled()
	{
		return videoEnabled;
	}
	
	public void setVideoEnabled(boolean b)
	{
		this.videoEnabled = b;
	}
	
	/**
	 * Determine if the user is a participant as well
	 * @return true=participating/false=watching
	 */
	
	public boolean isModeActive()
	{   
		if(mode == 0x1 || mode == 0x3 || mode == 0x2)
			return true;         
		else
			return false;     
	}     
	
	public void setVoiceMode(boolean b)
	{
		// Turning voice on keeps video: 0 or 1 become 1, and 2 or 3 become 3. Turning it off sets
		// 0 whatever the old value, which also drops video; only an actual change posts message
		// 42.
		int oldMode = mode;
		
		if (b)
		{
			if(mode == 0x0 || mode == 0x1)
				mode = 0x1;
			else
				mode = 0x3; // 음성 통화 및 화상회의 참여 중
		}
		else
		{
			mode = 0x0;
		}
		
		if ( oldMode != mode )
		{
			// Notify that status has been updated
			AppManager.getInstance().postEmptyMessage(42);
		}
	}
	
	public void setVideoMode(boolean b)
	{
		// Turning video off keeps voice (3 becomes 1, 2 becomes 0); unlike setVoiceMode, no
		// message is posted on change.
		if ( b )
		{
			if(mode == 0x0 || mode == 0x2)
				mode = 0x2;  // 화상회의 참여 중
			else
				mode = 0x3;  // 음성 통화 및 화상회의 참여 중
		}
		else
		{
			if(mode == 0x0 || mode == 0x2)
				mode = 0x0;
			else
				mode = 0x1;
		}
	}
	
	public boolean isCameraOn()
	{
		return cameraOn;
	}
	
	public void setCameraOn(boolean b)
	{
		this.cameraOn = b;
	}
	
	public boolean isSpeaking()
	{
		return speaking;
	}
	
	public void setSpeaking(boolean b)
	{
		this.speaking = b;
	}
	
	public boolean isHandRaised()
	{
		return handRaised;
	}
	
	public void setHandRaised(boolean b)
	{
		this.handRaised = b;
	}
	
	public int getPenColor()
	{
		return penColor;
	}
	
	public void setPenColor(int nPenColor)
	{
		this.penColor = nPenColor;
	}
	
	public int getPenThickness()
	{
		return penThickness;
	}
	
	public void setPenThickness(int nPenThickness)
	{
		this.penThickness = nPenThickness;
	}
	
	public int getDrawMode()
	{
		return drawMode;
	}
	
	public void setDrawMode(int nDrawMode)
	{
		this.drawMode = nDrawMode;
	}
	
	public byte getViewSlot() 
	{
		return viewSlot;
	}
	
	public void setViewSlot(byte viewSlot)
	{
		this.viewSlot = viewSlot;
	}
	
	static public User2 fromPacket(long userCode, PacketBuffer p, boolean v2) throws Exception
	{
		// A fresh instance from the private constructor, so no state from an earlier user carries
		// over.
		User2 user = new User2();
		
		user.readFrom(userCode, p, v2);
		
		return user;
	}
	
	public void reset()
	{
		userCode       = 0;
		sessionId      = 0;
		userId         = "";
		displayName    = "";
		drawEnabled    = false;
		muted          = false;
        mode           = 0;     
        videoEnabled   = false;
		cameraOn       = false;
		speaking       = false;
		handRaised     = false;
		// userType, features, viewSlot, onAir, mediaType and videoBounds are not touched here, so
		// reset on a reused object keeps them.
		penColor       = ColorConverter.toBgr(DrawObject.DEFAULT_COLOR);
		penThickness   = 3;
		drawMode       = 1;
		appType        = 0;
	}
	
	public void readFrom(long userCode, PacketBuffer p, boolean v2) throws Exception
	{
        // Consumes, in order: 8-byte session id, length-prefixed ASCII user id, display name
        // through AppManager.decodeString, type byte, unsigned 32-bit features and one ignored
        // byte; v2 packets add a presence byte, an optional 4-byte state word and an app type
        // byte. Exceptions from the required reads propagate, and only the app type read is
        // caught.
        sessionId	= p.readLong();
        userId		= p.readAsciiString();
        
        String userDisplayName = AppManager.getInstance().decodeString(p);
        String[] displayNameSplit = userDisplayName.split(";");
        // Only the text before the first ';' is kept; a name without ';' is kept whole.
        displayName				  = displayNameSplit[0];
        userType			= p.readByte();
        features			= p.readUnsignedInt();
        
        // Type 3 users always get the lowest feature bit
        if (userType == 3)
        {
        	features |= 1L;
        }
        
        p.readByte(); // unused byte
        
        if (v2)
        {
	        // The state word is present only when this byte is 1; it is read big-endian by
	        // readIntRaw and decoded with DwordBits.readBits at offsets 0, 2, 3, 4 (two wide) and
	        // 6, the last only logged.
	        if (p.readByte() == 1)
	        {
                AppManager.ContentFlags cf = new AppManager.ContentFlags();
	        	cf.bits = p.readIntRaw();

                cameraOn    = DwordBits.readBits(cf.bits, 0, 1) != 0;
                drawEnabled = DwordBits.readBits(cf.bits, 2, 1) != 0;
                handRaised  = DwordBits.readBits(cf.bits, 3, 1) != 0;
                // Goes through setMode, so a changed mode posts message 42 while the packet is
                // still being parsed.
                setMode((int)DwordBits.readBits(cf.bits, 4, 2));
                int isRecord = (int)DwordBits.readBits(cf.bits, 6, 1);

                DebugLog.info("TUser",
                    "WB TFXUser setInfo => ID : " + userId + " / " +
                    "cam : " + (cameraOn ? "YES" : "NO") + " / " +
                    "enableDraw : " + (drawEnabled ? "YES" : "NO") + " / " +
                    "isHand : " + (handRaised ? "YES" : "NO") +" / " +
                    "mute : " + Integer.toHexString(mode) + " / " +
                    "record : " + ((isRecord != 0) ? "YES" : "NO"));
 	        }

        	try
        	{
	        	// If the packet ends here, the failure is logged and appType keeps its earlier
	        	// value, 0 after reset.
	        	appType = p.readByte();
        	}
        	catch (Exception e)
            {
                DebugLog.verbose("TUser", "## app type read fail.");
            }
        }
        else
        {
        	// Non-v2 packets carry no app type and get 2.
        	appType = 2;
        }
		
        this.userCode = userCode;
        
        String[] appNameAry = {"Tw", "Ti", "Ta", "MGS"};

        // appType is a signed byte, so the range test rules out both negative values and values
        // past the name table before indexing it.
        if (appType < 0 || appType >= appNameAry.length) {
	        DebugLog.debug(
	        		"TUser", 
	        		"## New User" + 
			        " - ID : : " + this.userId + 
			        ", DisplayName : " + this.displayName + 
			        ", Code : " + this.userCode +
			        ", APP : Unknown (" + appType + ")"
	        );
	    
        } else {
        	DebugLog.debug(
        			"TUser", 
        			"## New User" + 
        			" - ID : : " + this.userId + 
        			", DisplayName : " + this.displayName + 
        			", Code : " + this.userCode +
        			", APP : " + appNameAry[appType] + " (" + appType + ")"
        	);
        }
    }
	
	/**
	 * Determine if the user is of type 1.
	 */
	public boolean isTypeOne() {
		return userType == 1;
	}

	/**
	 * Determine if the user is of type 2.
	 */
	public boolean isTypeTwo() {
		return userType == 2;
	}
	
	/**
	 * Determine if the user is of type 3.
	 */
	public boolean isTypeThree() {
		return userType == 3;
	}
	
	/**
	 * Determine if the user runs the MGS app.
	 */
	public boolean isSpecialApp() {
		return appType == 3;
	}
	/**
	 * Downgrade a type two or three user to a type one user.
	 */
	public boolean downgradeToOne()
	{
		// Only types 2 and 3 change; any other type returns false and stays as it is.
		if (!isTypeTwo() && !isTypeThree())
			return false;
		
		userType = 1;
		
		return true;
	}
	
	public boolean isRecordingAllowed()
	{
		// Type 3 always; type 1 only when not on app type 3 and feature bit 0 is set (features 0x5
		// gives true, 0x4 false); every other type false.
		if (isTypeThree())
			return true;
		else if (isTypeOne())
		{
			if (isSpecialApp())
				return false;
			
		    return (features & 1L) == 1L;
		}
		else 
			return false;
	}

	public void setMode(int n)
	{
		int oldMode = mode;

		mode = n;
		
		if ( oldMode != mode )
		{
			AppManager.getInstance().postEmptyMessage(42);
		}
	}
	
	public int getMode()
	{
		return mode;
	}
	
	public long applyFeatureMask(long mask)
    {
    	// Example: features 0x6 with mask 0x2 gives 0x2; a zero result means none of the masked
    	// bits are set.
    	return this.features & mask;
    }

	public void setVideoBounds( Rect bounds )
	{
		DebugLog.info("TUser", this.userId + " user video position change " + videoBounds + " -> " + bounds );
		videoBounds = bounds;
	}
	
	public boolean containsPoint( Point p )
	{
		// 현재 사용자는 비디오가 보이는 상태여야 한다.
		//
		if ( this.onAir == false )
			return false;
		
		// Left, right and bottom edges count as inside, the top edge does not: with top 10, y 10
		// is outside and y 11 inside.
		return 	videoBounds.left <= p.x && p.x <= videoBounds.left + (videoBounds.width()) &&
				videoBounds.top  < p.y  && p.y <= videoBounds.top + (videoBounds.height());
	}
	
	public void notifyStateChanged(boolean b, boolean oldMuted)
	{
	}

	public boolean isOnAir()
	{
		return onAir;
	}

	public void setOnAir(boolean b)
	{
		this.onAir = b;
	}

	/**
	 * 1 for the local user's own stream, 5 for a remote user's stream, as the video layout sets it.
	 */
	public byte getMediaType()
	{
		return mediaType;
	}

	public void setMediaType(byte type)
	{
		this.mediaType = type;
	}

	public void setMediaUse(boolean useVideo, boolean useAudio)
	{
		// Voice is applied last, so setMediaUse(true, false) from mode 0 goes 0 to 2 and back to
		// 0.
		setVideoMode(useVideo);
		setVoiceMode(useAudio);
	}

	/**
	 * Type 2 users only watch; they take no camera, microphone or drawing rights.
	 */
	public boolean isObserver()
	{
		return isTypeTwo();
	}

	public boolean hasControl()
	{
		// True for every user type except 2, including values outside 1–3.
		return !isObserver();
	}

	/**
	 * The MGS app joins unseen: it is not announced and never listed.
	 */
	public boolean isHidden()
	{
		return isSpecialApp();
	}

	/**
	 * A hidden user cannot be handed permissions.
	 */
	public boolean isBlocked()
	{
		return isHidden();
	}
}
