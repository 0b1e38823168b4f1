/*
 * Carries the packets of BaseSocket over one TCP connection using three threads. connect() returns
 * at once, and a Connector thread opens the socket and reports the outcome. That thread also
 * starts a Sender, which writes queued packets in priority order, and a Receiver, which splits the
 * incoming stream into length-prefixed packets for the receive queue. Both workers stop on
 * interrupt or failure and report an error unless disconnect() has set closing first. disconnect()
 * interrupts them, closes the socket and streams, then empties the outgoing queues.
 */
package com.BriteTor.tommsframework.socket;

import android.os.Handler;

import com.BriteTor.tommsframework.AppManager;
import com.BriteTor.tommsframework.DebugLog;
import com.BriteTor.tommsframework.PacketBuffer;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;

/**
 * TCP 소켓 클래스
 */

public class TcpSocket extends BaseSocket
{
	class Connector implements Runnable
	{
		private TcpSocket owner=null;
		private ConnectionListener listener = null;
		
		public Connector( TcpSocket owner, ConnectionListener listener )
		{
			this.owner = owner;
			this.listener = listener;	
		}
		
		/**
		 * Reports the outcome through the listener when present, otherwise as message 200 or 201.
		 * afterConnect runs after success, failure or an exception alike.
		 */
		public void run()
		{
			try
			{
				if( owner.connectInThread() )
				{
					if( listener != null )
					{
						listener.onConnected( owner );
					}
					else
					{
						owner.sendMessage( 200 );
					}
				}
				else
				{
					if( listener != null )
					{
						listener.onConnectFailed( owner );
					}
					else
					{
						owner.sendMessage( 201 );
					}
				}
			}
			catch( Exception e )
			{
				DebugLog.error( "Ta.Socket.TCPSocket", "RunnableConnector thread Error : " + e.toString() );
			}
			owner.afterConnect();
		}
	}
	
	class Sender implements Runnable
	{
		private boolean			bRun	= false;
		private BaseSocket		owner = null;
		private ConnectionListener listener = null;
		
		public Sender( TcpSocket owner, ConnectionListener listener )
		{
			this.owner = owner;
			this.listener = listener;	
		}
		
		/**
		 * Polls every millisecond while all queues are empty; otherwise it runs one pass that
		 * drains the queues from index 0 up and flushes the stream once at the end. When the bytes
		 * written in a pass reach getMaxPacketSize, the current queue is left. Because nSentBytes
		 * is not reset between queues, each later queue then sends at most one packet in that
		 * pass.
		 */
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
							
							// The header length covers the whole packet, so only that prefix of a
							// possibly larger buffer is written; a length beyond the buffer drops
							// the packet.
							nPacketLength = PacketBuffer.readPayloadLength( buff );
							
							if( nPacketLength > buff.length )
							{
								DebugLog.verbose( "Ta.Socket.TCPSocket", "Send Packet Error : PacketLength : " + nPacketLength + ", Buffer Lenght : " + buff.length );
								continue;
							}	
							
							output.write( buff, 0, nPacketLength );
							nSentBytes += nPacketLength;
							
							stats.onSend( nPacketLength );
							
							if( nSentBytes >= PacketBuffer.getMaxPacketSize() )
								break;
						}
					}
					output.flush();
				}
			}
			catch( InterruptedException e )
			{
				// An interrupt from disconnect ends the thread quietly. Other exceptions, such as
				// writes to a socket being closed, are reported only while closing is false.
				stop();
			}
			catch( Exception e )
			{
				DebugLog.error( "Ta.Socket.TCPSocket", "RunnableSender thread Error." + socketIndex, e );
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
		
		public Receiver( BaseSocket owner, ConnectionListener listener )
		{
			this.owner = owner;
			this.listener = listener;	
		}
		
		/**
		 * Loops because one read may return fewer bytes than asked. Returns nLength once all have
		 * arrived, or -1 at end of stream or once disconnect has cleared input. A zero nLength
		 * returns 0 after one empty read.
		 */
		private int readFully( byte[] buff, int nOffset, int nLength ) throws Exception
		{
			int nReadByte = 0;
			int n = 0;
			while(input != null)
			{
				n = input.read( buff, nOffset + nReadByte, nLength - nReadByte );
				// 스트림이 끝났다.
				if( n < 0 )
					return -1;
				
				nReadByte += n;
				if( nReadByte >= nLength )
				{
					return nReadByte;
				}
			}
			return -1;
		}
		
		public void run()
		{
			bRun = true;
			try
			{
				int nPacketLength;
				int nOrderedLength;
				int nReadByte;
				while( bRun )
				{
					// Each packet gets a fresh buffer because the array itself goes onto the
					// receive queue and must not be overwritten by the next read.
					byte[] buff = new byte[8192];
					
					nReadByte = readFully( buff, 0, 4 );
					if( nReadByte < 0 )
					{
						throw new EOFException( "stream closed" );
					}
					
					// The length read from the header counts the four header bytes too, so the
					// body needs nPacketLength - 4 more bytes; for example, a length of 20 reads
					// 16 bytes into offset 4.
					nPacketLength = PacketBuffer.readPayloadLength( buff );
					if( nPacketLength < 4 )
					{
						DebugLog.verbose( "Ta.Socket.TCPSocket", "nReadByte : " + nReadByte + ", Receive wrong header packet!!!!!!!!!!!!" );
						continue;
					}
						
					if( nPacketLength > 8192 )
					{
						DebugLog.verbose( "Ta.Socket.TCPSocket", "Receive PacketLength:" + nPacketLength + " > MAX_RECEIVE_BUFFER_LENGTH 8192" );
						continue;
					}
					
					nOrderedLength = nPacketLength - 4;
					nReadByte = readFully( buff, 4, nOrderedLength );
					if( nReadByte < 0 )
					{
						throw new EOFException( "stream closed" );
					}
					
					if( nReadByte != nOrderedLength )
					{
						DebugLog.verbose( "Ta.Socket.TCPSocket", "Wanted Readbyte :" + nReadByte + " != (nPacketLength - HEADER_LENGTH) : " + nOrderedLength );
						continue;
					}
					
					stats.onReceive( nPacketLength );
					
					if( receiveQueue == null )
					{
						DebugLog.debug( "Ta.Socket.TCPSocket", "m_QueueRecv == null" );
						continue;
					}
					
					// put waits while the receive queue is full, and reading from the socket
					// pauses until then.
					receiveQueue.put( buff );
				}
			}
			catch( InterruptedException e )
			{
				stop();
			}
			catch( EOFException e )
			{
				// The peer closed the stream: reported as a closed connection (201), not an error.
				DebugLog.info( "Ta.Socket.TCPSocket", "TSocket::RunnableReceiver stream closed. " + socketIndex );
				if( !closing )
				{
					if( listener != null )
					{
						listener.onError( owner );
					}
					else
					{
						sendMessage( 201 );
					}
				}
			}
			catch( Exception e )
			{
				DebugLog.error( "Ta.Socket.TCPSocket", "TSocket::RunnableReceiver exception. " + socketIndex, e );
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
	
	// TCP 소켓
	private Socket			socket			= null;
	private DataInputStream input = null;
	private DataOutputStream output = null;
	
	// 쓰레드
	private Thread			connectThread	= null;
	private Thread			sendThread		= null;
	private Thread			receiveThread	= null;
	
	// 생성자
	public TcpSocket( int index, BlockingQueue< byte[] > receiver, Handler handler )
	{
		super( index, receiver, handler);
	}
	
	public TcpSocket( int index, BlockingQueue< byte[] > receiver, ConnectionListener listener )
	{
		super( index, receiver, listener);
	}
	
	/**
	 * Returns true at once; the real result arrives later through the listener or the handler. Any
	 * previous connect thread is passed to AppManager.interruptThread before the new one starts.
	 */
	public boolean connect( String host, int port )
	{
		super.connect( host, port );
		
		connectThread = AppManager.interruptThread( connectThread );
		connectThread = new Thread( new Connector( this, listener ) );
		connectThread.start();
		return true;
	}
	
	private boolean connectInThread()
	{
		try
		{
			// 네트워크 주소 설정
			address = new InetSocketAddress( host, port );
			if( address == null )
			{
				return false;
			}
			
			// 연결
			DebugLog.info( "Ta.Socket.TCPSocket", "connecting [" + address.toString() + "]." );
			socket = new Socket();
			// Waits at most 5 seconds for the handshake; a timeout lands in the catch and returns
			// false.
			socket.connect( address, 5 * 1000 );
		
			socket.setTcpNoDelay( true );
			
			// The Sender and Receiver started below use these streams directly, so the streams
			// must exist first.
			input = new DataInputStream(socket.getInputStream());
			output = new DataOutputStream( socket.getOutputStream() );
			
			if( socketIndex == 0 )
			{
				DebugLog.info( "Ta.Socket.TCPSocket", "## TCP No delay : " + socket.getTcpNoDelay() );
				DebugLog.info( "Ta.Socket.TCPSocket", "## TCP Send Buffer Size : " + socket.getSendBufferSize() );
				DebugLog.info( "Ta.Socket.TCPSocket", "## TCP Recv Buffer Size : " + socket.getReceiveBufferSize() );
			}
			// 송신 쓰레드 시작
			sendThread = new Thread( new Sender( this, listener ));
			sendThread.start();
			
			// 수신 쓰레드 시작
			receiveThread = new Thread( new Receiver( this, listener) );
			receiveThread.start();
			
			// 접속 성공 플래그
			connected = true;
			return true;
		}
		catch( Exception e )
		{
			DebugLog.error( "Ta.Socket.TCPSocket", "TSocket::ConnectInThread() Error :[" + address + "]", e );
			return false;
		}
	}
	
	private void afterConnect()
	{
		DebugLog.info( "Ta.Socket.TCPSocket", "socket #" + socketIndex + " connected to [" + address + "]." );
		connectThread = AppManager.interruptThread( connectThread );
		address = null;
	}
	
	/**
	 * 접속을 종료한다.
	 */
	
	public void disconnect()
	{
		DebugLog.info( "Ta.Socket.TCPSocket", "TSocket::disconnect()." );
		
		// Set first so that the worker threads, which fail as the socket closes under them, do not
		// report an error.
		closing = true;
		
		// 송수신 쓰레드를 중단한다.
		sendThread = AppManager.interruptThread( sendThread );
		receiveThread = AppManager.interruptThread( receiveThread );
		
		// 소켓 닫기
		if(socket != null){
			// A thread interrupt does not end a blocking socket read, so shutting down and closing
			// the socket is what makes the Receiver's read return or throw.
			try{
				socket.shutdownInput();
				socket.shutdownOutput();
			}catch(Exception se){
				//무시
			}finally {
				try {
					socket.close();
				}catch(Exception e){}
				socket = null;
			}
		}

		connected = false;

		try {
			if(input!=null) {
				input.close();
				input = null;
			}
		} catch(Exception e){}
		try {
			if(output!=null) {
				output.close();
				output = null;
			}
		} catch(Exception e){}
		
		// Drops the packets the Sender had not yet written.
		super.disconnect();
	}
	
	@Override
	public String getLocalAddress()
	{
		if( !connected )
			return "";
		
		// Relies on connected being false whenever socket is null; disconnect clears socket
		// before connected.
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
