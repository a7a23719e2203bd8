/*
 * Decides when to start newly available items once all earlier jobs have finished, logging items
 * whose ids are unknown. With a non-zero delay tier and scheduling enabled, it draws a delay and
 * either sets a short timer or hands off to the background scheduler. Otherwise a short random
 * timer is used.
 */
package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.FileInfo
import com.garmin.device.filetransfer.core.background.BackgroundTransferScheduler
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

internal suspend fun CoreTransferManager.onNewItemsAvailableJob(
    jobs: ConcurrentLinkedQueue<Job>,
    items: ArrayList<FileInfo>,
    delayRef: Ref.ObjectRef<BackgroundTransferScheduler.Delay>,
    enabled: AtomicBoolean,
    knownIds: ConcurrentLinkedQueue<UUID>,
    configuration: CoreTransferConfiguration
) {
    // Waits for every queued job to finish before the shared items and ids are read.
    jobs.joinAll()
    items.filter { it.fileId !in knownIds }.forEach {
        logger.warn("onNewItemsAvailable: Skipped $it, Not relevant to upload agents")
    }
    if (delayRef.element != BackgroundTransferScheduler.Delay.NO_DELAY && enabled.get()) {
        // Seeded with the first item's id so the delay stays stable for the same batch
        val delayMs = Ref.LongRef().apply {
            // Needs a non-empty items list, because first() throws on an empty list; the drawn
            // value lies in [minMillis, maxMillis).
            element = Random(items.first().fileId.hashCode())
                .nextLong(delayRef.element.minMillis, delayRef.element.maxMillis)
        }
        // A delay that fits the short tier asks the background scheduler which tier applies once
        // the short window has passed.
        if (delayMs.element <= BackgroundTransferScheduler.Delay.SHORT_DELAY.maxMillis) {
            val nextItem = backgroundScheduler.computeDelay(
                System.currentTimeMillis() + BackgroundTransferScheduler.Delay.SHORT_DELAY.maxMillis,
                items,
            )
            // A longer tier replaces the current one and the delay is drawn again from its range;
            // otherwise the short timer is kept and the method returns before any background work
            // is scheduled.
            if (nextItem.maxMillis > delayRef.element.maxMillis) {
                delayRef.element = nextItem
                delayMs.element = Random(items.first().fileId.hashCode())
                    .nextLong(delayRef.element.minMillis, delayRef.element.maxMillis)
            } else {
                logger.debug("Next startItem attempt scheduled for ${delayMs.element / 1000}s")
                startNewItemSchedulerLazy.value.joinOrSchedule(delayMs.element) {
                    startNextItemsSchedule(items, delayMs)
                }
                return
            }
        }
        fun scheduleWorker() {
            backgroundScheduler.schedule(delayRef.element, configuration, delayMs.element)
        }
        startNewItemSchedulerLazy.value.runIfUnscheduled(
            ::scheduleWorker, delayMs.element, 10L
        )?.let {
            logger.info("Next startItem attempt scheduled for ${it / 1000}s. Skip background scheduler")
        }
    } else {
        if (knownIds.any()) {
            // With no delay tier or with scheduling disabled, the next items start after a random
            // 750–1499 ms, and only if some ids are known.
            startNewItemSchedulerLazy.value.joinOrSchedule(Random.nextLong(750, 1500)) {
                startNextItemsSchedule(items, null)
            }
        }
    }
}
