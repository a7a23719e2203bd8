/*
 * Runs one pass of the accept loop on the acceptor's handler thread. It resolves the adapter and
 * opens an RFCOMM server socket for the acceptor's UUID. It publishes that socket under the lock,
 * then blocks in accept() while the acceptor is running, handing each client socket to the
 * delegate. A rejected client ends the pass and schedules a fresh start2. Every exit from the try,
 * normal or by exception, ends in stop(false), which clears running so that the scheduled start2
 * is not ignored.
 */
package com.garmin.android.deviceinterface.connection.btc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.garmin.android.deviceinterface.utils.BluetoothUtils;

import java.io.IOException;

public final class AcceptLoop implements Runnable {

    public final BluetoothClassicAcceptor acceptor;

    public AcceptLoop(BluetoothClassicAcceptor acceptor) {
        this.acceptor = acceptor;
    }


    @Override
    public final void run() {
        BluetoothServerSocket serverSocket = null;
        BluetoothSocket clientSocket = null;
        acceptor.log.debug("BluetoothClassicAcceptor => Accepting Connections START");

        // getAdapter2 already falls back to the default adapter, so null here means neither lookup
        // found one.
        BluetoothAdapter adapter = BluetoothUtils.getAdapter2(acceptor.context);
        if (adapter == null) {
            acceptor.log.error("Bluetooth not supported on this platform. Aborting search.");
            BluetoothClassicAcceptor.AcceptorDelegate delegate;
            synchronized (acceptor.lock) {
                delegate = acceptor.delegate;
            }
            // The delegate is cast to BluetoothClassicManager here and below, so start2 must be
            // given one or a ClassCastException follows.
            if(delegate != null) {
                Exception error = new Exception("Bluetooth not supported on this platform");
                ((BluetoothClassicManager) delegate).onAcceptFailed(error);
            }
        } else {
            try {
                try {
                    acceptor.log.debug("BluetoothClassicAcceptor => Opening Server Socket");
                    serverSocket = adapter.listenUsingRfcommWithServiceRecord("Example SPP", acceptor.uuid);
                    synchronized (acceptor.lock) {
                        // Published so that stop() on another thread can close it and end a
                        // blocked accept().
                        acceptor.serverSocket = serverSocket;
                    }

                    // running is checked only between accepts; a stop() during accept() ends the
                    // wait through the IOException from the closed socket instead.
                    while (acceptor.isRunning()) {

                        acceptor.log.debug("BluetoothClassicAcceptor => Calling serverSocket.accept()");
                        clientSocket = serverSocket.accept();

                        if(clientSocket == null) {
                            acceptor.log.debug("Socket is null , continuing ");
                            continue;
                        }
                        acceptor.log.debug("BluetoothClassicAcceptor => BluetoothSocket is obtained  " + clientSocket);

                        BluetoothClassicAcceptor.AcceptorDelegate delegate;
                        synchronized (acceptor.lock) {
                            delegate = acceptor.delegate;
                        }
                        if(delegate == null) {
                            CloseableUtil.closeQuietly(clientSocket);
                            continue;
                        }
                        String macAddress = clientSocket.getRemoteDevice().getAddress();
                        // A false return means the delegate refused this client.
                        if(!((BluetoothClassicManager) delegate).onDeviceConnected(macAddress, clientSocket)) {
                            acceptor.log.debug("delegate.onDeviceConnected(macAddress, socket) is false closing socket  ---");
                            CloseableUtil.closeQuietly(clientSocket);
                            // The delay is 15000 ms plus up to 5000 ms of random jitter; a
                            // Math.random() of 0.4 gives 17000 ms. The restart passes start2's
                            // running check only because the finally block below has called
                            // stop(false) by then, and that call leaves this queued task in place.
                            acceptor.handler.postDelayed(() -> {
                                acceptor.start2(delegate);
                            }, 15000L + (long) (Math.random() * 5000.0));
                            // Stop accepting until the scheduled restart
                            break;
                        }

                    }

                } catch (IOException | SecurityException e ) {
                    BluetoothClassicAcceptor.AcceptorDelegate delegate;
                    synchronized (acceptor.lock) {
                        delegate = acceptor.delegate;
                    }
                    // After stop() the delegate is null, so an exception caused by stop closing
                    // the socket is not reported.
                    if(delegate != null) {
                        ((BluetoothClassicManager) delegate).onAcceptFailed(e);
                    }
                }
            } finally {
                acceptor.log.debug("Finally stopping ");
                // cancelPending is false so that a restart queued above survives this cleanup.
                acceptor.stop(false);
            }
        }

    }
}
