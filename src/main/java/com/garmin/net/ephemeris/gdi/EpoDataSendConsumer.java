/*
 * Passes a byte[] response from a send callback on to its EphemerisEPODataSender. The mode fixed
 * at construction decides whether errors are caught and reported as a transfer failure, or are
 * left to the caller.
 */
package com.garmin.net.ephemeris.gdi;

import androidx.core.util.Consumer;

import org.slf4j.Logger;

public final class EpoDataSendConsumer implements Consumer
{
	public final int mode;
	public final EphemerisEPODataSender sender;

	public EpoDataSendConsumer(EphemerisEPODataSender sender, int mode)
	{
		this.mode = mode;
		this.sender = sender;
	}

	@Override
	public final void accept(Object value)
	{
		// Mode 0 guards the path for data messages: a null packet, or any exception thrown by
		// handleResponse, ends in onFailure with DATA_TRANSFER_FAILED. Every other mode hands the
		// value straight on, so its exceptions propagate.
		switch (mode)
		{
			case 0:
				Logger logger;
				EphemerisEPODataSender.Failure failure;
				EphemerisEPODataSender sender = this.sender;
				logger = sender.logger;
				failure = EphemerisEPODataSender.Failure.DATA_TRANSFER_FAILED;
				byte[] dataPacketBytes = (byte[])value;
				if (dataPacketBytes != null)
				{
					try
					{
						sender.handleResponse(dataPacketBytes);
					}
					catch (Exception e)
					{
						logger.error("sendDataMessage: failed to parse message", e);
						sender.onFailure(failure);
					}
					// Returning here keeps a parsed packet, or one already reported as failed,
					// from reaching the second onFailure below.
					return;
				}
				else
				{
					logger.error("sendDataMessage: failed to send file data");
				}
				sender.onFailure(failure);
				return;
			default:
				this.sender.handleResponse((byte[])value);
				break;
		}
	}
}
