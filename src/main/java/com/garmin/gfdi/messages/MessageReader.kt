package com.garmin.gfdi.messages

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.GfdiWatchdog
import com.garmin.gfdi.SafeGfdiCustomLogger
import com.garmin.gfdi.auth.MessageDecryptor
import com.garmin.gfdi.auth.NoAuthMessageDecryptor
import com.garmin.gfdi.core.Dispatcher
import com.garmin.io.cobs.CobsReader
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The MessageReader is responsible for reading incoming messages on the GFDI byte stream.
 *
 */
class MessageReader(input: InputStream, private val watchdog: GfdiWatchdog) {

  private val logger: Logger = LoggerFactory.getLogger(Gfdi.loggerName(this, "MessageReader", null))

  /** Dispatcher that is closed together with this reader. */
  lateinit var delegate: Dispatcher

  private val cobsReader = CobsReader(input)
  private val running = AtomicBoolean()
  /**
   * Messages start undecrypted; the atomic reference lets the decryptor be swapped across threads.
   */
  private val decryptor = AtomicReference(NoAuthMessageDecryptor() as MessageDecryptor)
  private lateinit var readerThread: Thread

  /** Closes the MessageReader by closing the underlying [CobsReader] and the delegate. */
  fun close() {
    // compareAndSet lets only one call run the shutdown; repeated or concurrent calls, or a call
    // before running is set, do nothing.
    if (running.compareAndSet(true, false)) {
      // Interrupt the reader thread
      // and then close the dispatcher and the underlying data stream.
      readerThread.interrupt()
      cobsReader.close()
      delegate.close()
      // The custom logger is optional and is told only after the dispatcher and stream are closed.
      val customLogger: SafeGfdiCustomLogger? = delegate.customLogger
      customLogger?.onClose()
    }
  }

}
