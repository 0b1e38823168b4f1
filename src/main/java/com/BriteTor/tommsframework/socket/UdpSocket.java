/*
 * Carries the packets of BaseSocket as UDP datagrams to one fixed peer. Unlike the TCP socket,
 * connect() opens the DatagramSocket on the calling thread. It then starts a Sender that sends
 * each queued packet as one datagram in priority order, and a Receiver that puts each received
 * datagram on the receive queue. Both threads report failures unless disconnect() has set closing,
 * and disconnect() closes the socket to end the Receiver's blocking receive.
 */
package com.BriteTor.tommsframework.socket;

import android.content.Context;
import android.os.Handler;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.PacketBuffer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;

/**
 * UDP 소켓 클래스.
 */

public class UdpSocket extends BaseSocket
{
	class Sender implements Runnable
	{
		private boolean			bRun	= false;
		private BaseSocket		owner = null;
		private ConnectionListener listener = null;
		
		public Sender( UdpSocket owner, ConnectionListener listener )
		{
			this.owner = owner;
			this.listener = listener;	
		}
		
		public void run()
		{
			try
			{
				bRun = true;
				while( bRun )
				{
					int nQueued = 0;
					for( int i = 0; bRun && i < 4; i++ )
						nQueued += queues[i].size();
					stats.setQueuedBytes( nQueued );
					
					if( nQueued == 0 )
					{
						Thread.sleep( 1 );
						continue;
					}
					
					int nPacketLength;
					int nSentBytes = 0;
					for( int i = 0; bRun && i < 4; i++ )
					{
						while( bRun && queues[i].size() > 0 )
						{
							byte[] buff = queues[i].take();
							if( buff == null )
								continue;
							
							// 명령 16 패킷은 카운트에서 제외한다.
							if( PacketBuffer.getCommand( buff ) != 16 )
								sentCount++;
							
							nPacketLength = PacketBuffer.readPayloadLength( buff );
							
							if( nPacketLength > buff.length )
							{
								DebugLog.verbose( "Ta.Socket.UDPSocket", "Send Packet Error : PacketLength : " + nPacketLength + ", Buffer Lenght : " + buff.length );
								continue;
							}	
							
							// Each packet becomes one datagram of its header-declared length. The
							// socket is connected, so no address is given, and unlike TCP there is
							// nothing to flush.
							DatagramPacket pack = new DatagramPacket( buff, nPacketLength );
							socket.send( pack );
							nSentBytes += nPacketLength;
							
							stats.onSend( nPacketLength );
							
							if( nSentBytes >= PacketBuffer.getMaxPacketSize() )
								break;
						}
					}
				}
			}
			catch( InterruptedException e )
			{
				stop();
			}
			catch( Exception e )
			{
				DebugLog.error( "Ta.Socket.UDPSocket", "RunnableSender thread Error." + socketIndex, e );
				if( !closing )
				{
					if( listener != null )
					{
						listener.onError( owner );
					}
					else
					{
						sendMessage( 202 );
					}
				}
			}
		}
		
		public void stop()
		{
			bRun = false;
		}
	}
	
	class Receiver implements Runnable
	{
		private boolean					bRun	= false;
		private BaseSocket				owner = null;
		private ConnectionListener listener = null;
		
		public Receiver( UdpSocket owner, ConnectionListener listener )
		{
			this.owner = owner;
			this.listener = listener;	
		}
		
		/**
		 * Blocks until a datagram arrives and returns its size; a datagram longer than nLength is
		 * cut to that length. Returns 0 if the socket is already closed.
		 */
		private int receivePacket( byte[] buff, int nOffset, int nLength ) throws Exception
		{
			if( !socket.isClosed() )
			{
				DatagramPacket pack = new DatagramPacket( buff, nOffset, nLength );
				socket.receive( pack );
				return pack.getLength();
			}
			return 0;
		}
		
		public void run()
		{
			bRun = true;
			try
			{
				int nLength;
				while( bRun && !receiveThread.isInterrupted() )
				{
					// Each datagram gets a fresh buffer because the array itself is handed to the
					// receive queue.
					byte[] buff = new byte[8192];
					nLength = receivePacket( buff, 0, 8192 );
					if( nLength < 0 )
						break;
					
					// The statistics use the length declared in the packet header, not the number
					// of bytes the datagram carried.
					nLength = PacketBuffer.readPayloadLength( buff );
					
					stats.onReceive( nLength );
					
					if( receiveQueue == null )
					{
						DebugLog.debug( "Ta.Socket.UDPSocket", "m_QueueRecv == null" );
						continue;
					}
					
					receiveQueue.put( buff );
				}
			}
			catch( InterruptedException e )
			{
				stop();
			}
			catch( Exception e )
			{
				// Closing the socket in disconnect makes receive throw, and the closing flag set
				// beforehand keeps that from being reported; unlike the TCP receiver, nothing is
				// logged here.
				if( !closing)
				{
					if( listener != null )
					{
						listener.onError( owner );
					}
					else
					{
						sendMessage( 202 );
					}
				}
			}
		}
		
		public void stop()
		{
			bRun = false;
		}
	}
	
	// UDP 소켓
	private DatagramSocket	socket			= null;
	private Context			context;
	
	// 쓰레드
	private Thread			sendThread		= null;
	private Thread			receiveThread	= null;
	
	// 생성자
	public UdpSocket( int index, BlockingQueue< byte[] > receiver, Handler handler, Context context )
	{
		super( index, receiver, handler );
		this.context	= context;
	}
	
	public UdpSocket( int index, BlockingQueue< byte[] > receiver, ConnectionListener listener, Context context )
	{
		super( index, receiver, listener );
		this.context	= context;
	}
	
	/**
	 * 지정된 주소로 접속한다.
	 * 
	 * @param host
	 *            접속할 주소
	 * @param port
	 *            접속할 포트
	 */
	
	public boolean connect( String host, int port )
	{
		// Runs on the caller's thread, so the listener gets onConnected before this returns true.
		// A SocketException returns false with no listener or Handler notice, and a socket built
		// with only a Handler is never sent 200.
		super.connect( host, port );
		// 네트워크 주소 설정
		try
		{
			address = new InetSocketAddress( this.host, this.port );
			if( address == null )
			{
				return false;
			}
			
			// 연결
			DebugLog.info( "Ta.Socket.UDPSocket", "connecting [" + address.toString() + "]." );
			socket = new DatagramSocket();
			// Connecting a datagram socket fixes its peer, so sends go there and datagrams from
			// other addresses are not received.
			socket.connect( address );
			// A larger receive buffer lets bursts of datagrams wait while the Receiver is busy.
			socket.setReceiveBufferSize( 65535 );
			
			// 송신 쓰레드 시작
			sendThread = new Thread( new Sender( this, listener ) );
			sendThread.start();
			
			// 수신 쓰레드 시작
			receiveThread = new Thread( new Receiver( this, listener ) );
			receiveThread.start();
			
			connected = true;
		}
		catch( SocketException e )
		{
			DebugLog.error( "Ta.Socket.UDPSocket", "socket #" + socketIndex + " connect [" + address.toString() + "] fail.", e );
			return false;
		}
		DebugLog.info( "Ta.Socket.UDPSocket", "socket #" + socketIndex + " connected to [" + address.toString() + "]." );
		
		if( listener != null )
		{
			listener.onConnected( this );
		}
		
		return true;
	}
	
	/**
	 * 소켓을 종료한다.
	 */
	
	public void disconnect()
	{
		DebugLog.info( "Ta.Socket.UDPSocket", "socket #" + socketIndex + " disconnect." );
		
		// Set before closing so that the Sender and Receiver failures caused by the close are not
		// reported.
		closing = true;
		
		// 송수신 쓰레드를 중단한다.
		sendThread = AppManager.interruptThread( sendThread );
		receiveThread = AppManager.interruptThread( receiveThread );
		
		// 소켓 닫기
		if(socket != null){
			try{
				socket.close();
			}catch(Exception se){
				//무시
			}
			socket = null;
		}

		connected = false;

		// Drops the packets the Sender had not yet sent.
		super.disconnect();
	}
	
	@Override
	public String getLocalAddress()
	{
		if( !connected )
			return "";
		
		return socket.getLocalAddress().getHostAddress();
	}
	
	@Override
	public String getRemoteAddress()
	{
		if( !connected )
			return "";
		
		return socket.getInetAddress().getHostAddress();
	}
}
