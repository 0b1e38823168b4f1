/*
 * Holds what the TCP and UDP sockets share: four bounded outgoing queues picked by priorityOf, the
 * receive queue, traffic statistics and the connection flags. send() files each packet into a
 * queue by its command and subcommand. The subclass sender threads drain the queues in index
 * order, so queue 0 goes out first. Connection events reach the caller through a
 * ConnectionListener or, when none was given, as Handler messages built by sendMessage.
 */
package com.BriteTor.tommsframework.socket;

import android.os.Handler;
import android.os.Message;

import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.PacketBuffer;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 소켓 기본 클래스.
 */

public class BaseSocket
{
	/**
	 * The mutating methods and copy all lock this instance, so getStats can snapshot and reset the
	 * counters in one step.
	 */
	public class Stats implements Cloneable
	{
		private long				nReceivedPackets	= 0;
		private long				nReceivedBytes		= 0;
		private long				nSentPackets		= 0;
		private long				nSentBytes			= 0;
		/**
		 * The sender threads store the number of queued packets here, not a byte count.
		 */
		private long				nQueuedBytes		= 0;
		
		public Object clone() throws CloneNotSupportedException
		{
			return copy();
		}
		
		public long getReceivedPackets()
		{
			return nReceivedPackets;
		}
		
		public long getReceivedBytes()
		{
			return nReceivedBytes;
		}
		
		public long getSentPackets()
		{
			return nSentPackets;
		}
		
		public long getSentBytes()
		{
			return nSentBytes;
		}
		
		public long getQueuedBytes()
		{
			return nQueuedBytes;
		}
		
		public synchronized void setQueuedBytes(long nQueuedBytes)
		{
			this.nQueuedBytes = nQueuedBytes;
		}
		
		public synchronized void reset()
		{
			nReceivedPackets = 0;
			nReceivedBytes = 0;
			nSentPackets = 0;
			nSentBytes = 0;
			nQueuedBytes = 0;
		}
		
		public synchronized void onReceive(int nReceivedBytes)
		{
			this.nReceivedBytes += nReceivedBytes;
			this.nReceivedPackets++;
		}
		
		public synchronized void onSend(int nSentBytes)
		{
			this.nSentBytes += nSentBytes;
			this.nSentPackets++;
		}
		
		public synchronized Stats copy()
		{
			Stats s = new Stats();
			s.nReceivedPackets = this.nReceivedPackets;
			s.nReceivedBytes = this.nReceivedBytes;
			s.nSentPackets = this.nSentPackets;
			s.nSentBytes = this.nSentBytes;
			s.nQueuedBytes = this.nQueuedBytes;
			return s;
		}
	}
	
	public interface ConnectionListener
	{
		abstract void onConnected(BaseSocket socket);
		
		abstract void onConnectFailed(BaseSocket socket);
		
		abstract void onError(BaseSocket socket);
	}
	
	protected ConnectionListener			listener	= null;
	
	protected Stats							stats		= new Stats();
	
	// 패킷 큐들
	protected BlockingQueue< byte[] >[]		queues		= null;
	// 수신 패킷 큐
	protected BlockingQueue< byte[] >		receiveQueue	= null;
	
	/**
	 * Set only once the transport and its worker threads are running; send() drops packets until
	 * then.
	 */
	protected boolean						connected	= false;
	protected Handler						handler		= null;
	protected int							socketIndex	= 0;
	
	// 연결
	protected InetSocketAddress				address		= null;
	protected String						host		= null;
	protected int							port		= -1;
	
	// 마지막 확인 이후로 전송한 패킷 개수
	protected int							sentCount	= 0;	
	
	// 종료 플래그
	protected boolean						closing		= false;
	
	// 큐 인덱스를 반환한다.
	protected static int queueIndex( byte[] buff )
	{
		return priorityOf( PacketBuffer.getCommand( buff ), PacketBuffer.getSubCommand( buff ) );
	}
	
	// 생성자
	protected BaseSocket( int index, BlockingQueue< byte[] > receiver, Handler handler )
	{
		this.handler = handler;
		this.receiveQueue = receiver;
		this.socketIndex = index;
		
		// The array index matches the priorityOf result. Each queue holds 100 packets, so send()
		// blocks its caller while the chosen queue is full.
		queues = new ArrayBlockingQueue[4];
		for( int i = 0; i < 4; i++ )
			queues[i] = new ArrayBlockingQueue< byte[] >( 100 );
	}
	
	protected BaseSocket( int index, BlockingQueue< byte[] > receiver, ConnectionListener listener )
	{
		this.socketIndex = index;
		this.receiveQueue = receiver;
		this.listener = listener;
		
		queues = new ArrayBlockingQueue[4];
		for( int i = 0; i < 4; i++ )
			queues[i] = new ArrayBlockingQueue< byte[] >( 100 );
	}
	
	/**
	 * Returns the counters gathered since the previous call and zeroes them. Holding the stats
	 * lock across copy and reset keeps a concurrent onSend or onReceive from landing between the
	 * two and being lost.
	 */
	public Stats getStats()
	{
		Stats state = null;
		synchronized( stats )
		{
			try
			{
				state = stats.copy();
			}
			catch( Exception e )
			{
				DebugLog.error( "Ta.TSocket", "Socket state clone fail.", e );
			}
			stats.reset();
		}
		return state;	
	}
	
	public boolean isConnected()
	{
		return connected;
	}
	
	/**
	 * 핸들러를 설정한다.
	 * 
	 * @param handler
	 *            메시지를 전달할 핸들러
	 */
	
	public synchronized void setHandler( Handler handler )
	{
		this.handler = handler;
	}
	
	public int getSocketIndex()
	{
		return socketIndex;
	}
	
	/**
	 * Subclasses pass 200 after a connect succeeds, 201 when it fails or a TCP peer closes the
	 * stream, and 202 on an I/O error; arg1 lets sockets sharing one handler be told apart.
	 */
	protected void sendMessage( int nMessage )
	{
		if( handler == null )
			return;
		
		Message msg = new Message();
		msg.what = nMessage;
		msg.arg1 = socketIndex;
		handler.sendMessage( msg );
	}
	
	/**
	 * Only records the target and clears closing so that thread failures are reported again; it
	 * opens nothing.
	 */
	public boolean connect( String host, int port )
	{
		closing = false;		
		this.host=host;
		this.port=port;
		return true;
	}
	
	public void disconnect()
	{
		for( int i = 0; i < 4; i++ )
			queues[i].clear();
	}
	
	/**
	 * 패킷을 전송한다.
	 * 
	 * @param buff
	 *            전송할 패킷
	 */
	
	public void send( byte[] buff )
	{
		if( buff == null )
			return;
		
		int nIndex = queueIndex( buff );
		assert( nIndex < 4 );
		
		if( !connected )
		{
			DebugLog.verbose( "Ta.TSocket", "Socket #" + socketIndex + " not connect." );
			return;
		}
		
		try
		{
			queues[nIndex].put( buff );
		}
		catch( Exception e )
		{
			DebugLog.error( "Ta.TSocket", "TSocket::send() exception. [queue index : " + nIndex + "]", e );
			return;
		}
	}
	
	/**
	 * True if no counted packet went out since the last call; either way a new interval starts.
	 * The sender threads do not count command 16 packets, so a socket sending only those still
	 * reads as idle.
	 */
	public synchronized boolean checkIdleAndReset()
	{
		if( sentCount < 1 )
		{
			sentCount = 0;
			return true;
		}
		sentCount = 0;
		return false;
	}
	
	// 우선순위 테이블 체크 함수
	public static int priorityOf( int nCommand, int nSubCommand )
	{
		// Maps a command to queue 0..3, and lower queues are sent earlier. Command 23 with
		// subcommand 2 gives 1 and with subcommand 1 gives 2, while any other subcommand falls
		// through the break to 0, as do unlisted commands.
		switch( nCommand )
		{
			case -2:
				return 1;
			case 8:
			case 10:
			case 13:
				return 2;
			case 9:
			case 11:
			case 12:
				return 1;
			case 14:
				return 3;
			case 23:
				if( nSubCommand == 0 )
					return 0;
				else if( nSubCommand == 2 )
					return 1;
				else if( nSubCommand == 1 )
					return 2;
				break;
			case 24:
				return 1;
			case 50:
			case 52:
				return 1;
			case 51:
				return 2;
		}
		return 0;
	}
	
	public String getLocalAddress()
	{
		return "";
	}
	
	public String getRemoteAddress()
	{
		return "";
	}
}
