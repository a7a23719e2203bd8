package com.garmin.android.gfdi.framework;

import com.garmin.android.deviceinterface.connection.ble.BleServiceSubscription$Commands;
import com.garmin.gfdi.util.DumpByteUtil;
import com.garmin.glogger.Glogger;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;

/**
 * Queues packets and writes them over BLE, resending each until it is confirmed or the attempts run out.
 */
public class PacketQueue {

	private static final String TAG = "CIQ#PacketQueue";
	private static final Logger mLogger = Glogger.getLogbackLogger(TAG);
	/**
	 * Capacity limit: enqueuePacket returns false when the queue is full instead of blocking.
	 */
	private static final int QUEUE_SIZE = 50;

	/**
	 * Held weakly so the queue does not keep the connection alive; once it is collected, sends are
	 * skipped.
	 */
	private WeakReference<BleServiceSubscription$Commands> bleConn = null;
	private ArrayBlockingQueue<Packet> packetQueue = null;
	private PacketTransferThread thread;
	private AtomicBoolean isStopped;
	private AtomicBoolean sendConfirmed;

	public PacketQueue(BleServiceSubscription$Commands bleConn) {
		this.bleConn = new WeakReference<BleServiceSubscription$Commands>(bleConn);
		packetQueue = new ArrayBlockingQueue<Packet>(QUEUE_SIZE);
		isStopped = new AtomicBoolean(false);
		sendConfirmed = new AtomicBoolean(false);
		thread = new PacketTransferThread();
		thread.start();
	}

	public boolean enqueuePacket(UUID service, UUID characteristic, byte[] data) {
		mLogger.debug("Enqueuing packet " + DumpByteUtil.toHexString(data));
		Packet packet = new Packet(service, characteristic, data);
		// offer never blocks; false means the packet was dropped.
		return packetQueue.offer(packet);
	}

	public boolean isConfirmed() {
		return sendConfirmed.get();
	}

	public boolean isStopped() {
		return isStopped.get();
	}

	public void setConfirmed(boolean confirmed) {
		this.sendConfirmed.set(confirmed);
	}

	public void stop() {
		// Only sets the flag. The thread sees it after the current poll, which can wait up to 60
		// s, or after the confirmation wait ends.
		this.isStopped.set(true);
	}

	public final class PacketTransferThread extends Thread {
		private static final int MAX_RETRY_ATTEMPTS = 3;
		/**
		 * In milliseconds, measured from the last write of the packet.
		 */
		private static final long CONFIRMATION_TIMEOUT = 100;

		private Packet transferPacket = null;

		private PacketTransferThread() {}

		/**
		 * Writes the current transfer packet to its service's writeCharacteristic and records the attempt.
		 *
		 * @param packet the packet
		 */
		private void sendPacket(Packet packet) {
			synchronized (this) {
				transferPacket.lastAttemptTime = System.currentTimeMillis();
				transferPacket.attempts++;
				BleServiceSubscription$Commands conn = bleConn == null ? null : bleConn.get();
				if (conn == null) {
					return;
				}

				// Cleared before the write so that a confirmation left over from the previous
				// packet is not counted for this one.
				sendConfirmed.set(false);
				conn.writeCharacteristic(transferPacket.service, transferPacket.writeCharacteristic, transferPacket.packetData);
				mLogger.debug("Sending packet " + DumpByteUtil.toHexString(transferPacket.packetData));
			}
		}

		@Override
		public void run() {
			while (!isStopped()) {
				try {
					//Sleep until a packet needs to be transferred
					transferPacket = packetQueue.poll(60000, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					//No op here
				}

				if (isStopped()) {
					break;
				}

				// poll returns null on a timeout or an interrupt; the loop then checks isStopped
				// again.
				if (transferPacket == null) {
					continue;
				}

				sendPacket(transferPacket);

				//Delay for 20ms to allow the receiver to confirm
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					//An interrupted delay just leads to the next check
				}

				//After the delay check whether the packet was confirmed
				while (!isConfirmed()) {
					//If there is no confirmation and it's been longer than 100ms resend the packet
					//Delay again to allow the receiver to confirm
					if(System.currentTimeMillis() - transferPacket.lastAttemptTime > CONFIRMATION_TIMEOUT) {
						// With a limit of 3, a packet gets the first write plus at most two
						// resends before it is dropped.
						if(transferPacket.attempts >= MAX_RETRY_ATTEMPTS) {
							//Retried 3 times but still no response, give up and move on to next packet.
							break;
						}
						else {
							sendPacket(transferPacket);
							try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								//An interrupted delay just leads to the next check
							}
						}
					}
					else {
						//Do another delay and check for a response again
						try {
							Thread.sleep(20);
						} catch (InterruptedException e) {
							//An interrupted delay just leads to the next check
						}
					}
				}

				//At this point we go back to the top to get the next packet to send,
				//either because the packet was confirmed or we have maxed out on attempts.
			}
		}
	}

	public class Packet {
		UUID service;
		UUID writeCharacteristic;
		byte[] packetData;
		long lastAttemptTime;
		int attempts;

		public Packet(UUID service, UUID characteristic, byte[] data) {
			this.service = service;
			this.writeCharacteristic = characteristic;
			// Copies the data so the caller may reuse its buffer after enqueuing.
			packetData = new byte[data.length];
			System.arraycopy(data, 0, packetData, 0, data.length);
			lastAttemptTime = 0;
			attempts = 0;
		}
	}
}
