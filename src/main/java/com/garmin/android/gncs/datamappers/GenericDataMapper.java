/*
 * Turns a parsed Android notification into the fields the device mapping needs: title, subtitle
 * and message text from the notification extras, image URIs, simple positive/negative actions, an
 * advanced action list and a status such as NEW, UPDATED or DNS. mapExtras fills only empty text
 * fields and gathers media through populateMedia. While building the message, findMessage records
 * in instance state whether the last conversation message came from the current user, and
 * mapStatus reads that state, so mapExtras must run before mapStatus for the same notification.
 * Per-package ActionSettings and the notification flags decide which actions are offered.
 */
package com.garmin.android.gncs.datamappers;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.R;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.actionhandler.ActionSettings;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;
import com.garmin.android.gncs.settings.GNCSSettings;
import com.garmin.android.gncs.settings.SmartNotificationsConfig;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public class GenericDataMapper extends AbstractDataMapper
{
	private static final String TAG = "GenericDataMapper: ";

	/**
	 * Result of the most recent findMessage call on this instance: true when the message bundles
	 * had at least one named sender and the last one with text had none. mapStatus reads it, and
	 * findMessage only runs while the message is still empty, so the value can come from an
	 * earlier notification.
	 */
	private boolean lastMessageIsSentByCurrentUser = false;

	/**
	 * Takes the first source that yields text, in this order: big text, the text-line array joined
	 * by newlines, the message bundles, then plain text; returns "" when none does.
	 */
	@NonNull
	private String findMessage(@NonNull Bundle extras)
	{
		// Reset first so that an early return from the big-text or text-line branch leaves no
		// value from a previous notification.
		lastMessageIsSentByCurrentUser = false;

		Object extraBigText = extras.get(Notification.EXTRA_BIG_TEXT);
		if(extraBigText != null)
		{
			String message = extraBigText.toString();
			if(!TextUtils.isEmpty(message))
			{
				return message;
			}
		}

		CharSequence[] extraTextLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
		if((extraTextLines != null) && (extraTextLines.length > 0))
		{
			StringBuilder sb = new StringBuilder();
			for(CharSequence line : extraTextLines)
			{
				// A newline goes only between text already written, so leading empty lines add
				// nothing; for example ["", "a", "b"] gives "a\nb".
				if(sb.length() > 0)
				{
					sb.append('\n');
				}

				sb.append(line);
			}

			if(sb.length() > 0)
			{
				return sb.toString();
			}
		}

		Parcelable[] extraMessages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
		if((extraMessages != null) && (extraMessages.length > 0))
		{
			StringBuilder sb = new StringBuilder();
			CharSequence previousUser = null;

			// Set once any message has a named sender
			boolean hasNamedSender = false;
			for(Parcelable parcel : extraMessages)
			{
				if(parcel instanceof Bundle)
				{
					Bundle parcelBundle = (Bundle)parcel;

					CharSequence user = null;
					// The name comes from the Person object when one is present, otherwise from
					// the plain "sender" string; both can be null.
					Object extraPerson = parcelBundle.getParcelable("sender_person");
					if(extraPerson instanceof Person)
					{
						Person person = (Person)extraPerson;
						user = person.getName();
					}

					if(user == null)
					{
						user = parcelBundle.getCharSequence("sender");
					}

					Object messageObject = parcelBundle.get("text");
					// Entries that are not Bundles or have no or empty text are skipped without
					// touching previousUser, so the check after the loop sees the last message
					// that contributed text.
					if(messageObject != null)
					{
						String message = messageObject.toString();
						if(!message.isEmpty())
						{
							// The first written message sets previousUser to its own sender, so
							// the first speaker is never prefixed and a prefix appears only when
							// the sender changes. For example A "hi", A "ok", no sender "sure"
							// gives "hi\nok\nYou: sure".
							if(sb.length() > 0)
							{
								sb.append('\n');
							}
							else
							{
								previousUser = user;
							}

							if(!Objects.equals(previousUser, user))
							{
								sb.append(user != null ? user : "You").append(": ");
							}

							sb.append(message);

							if(!hasNamedSender && !TextUtils.isEmpty(user))
							{
								hasNamedSender = true;
							}

							previousUser = user;
						}
					}
				}
			}

			// A last message without a sender, among named ones, comes from the current user
			if(hasNamedSender && TextUtils.isEmpty(previousUser))
			{
				// In the example above, hasNamedSender is true and previousUser ends as null, so
				// the flag becomes true.
				this.lastMessageIsSentByCurrentUser = true;
			}

			if(sb.length() > 0)
			{
				return sb.toString();
			}
		}

		Object extraText = extras.get(Notification.EXTRA_TEXT);
		if(extraText != null)
		{
			String message = extraText.toString();
			if(!TextUtils.isEmpty(message))
			{
				return message;
			}
		}

		return "";
	}

	/**
	 * Sub text wins over summary text. Unlike findMessage, a value that is present but empty is
	 * returned as it is and ends the search.
	 */
	@NonNull
	private static String findSubTitle(@NonNull Bundle extras)
	{
		Object extraSubText = extras.get(Notification.EXTRA_SUB_TEXT);
		if(extraSubText != null)
		{
			return extraSubText.toString();
		}

		Object extraSummaryText = extras.get(Notification.EXTRA_SUMMARY_TEXT);
		if(extraSummaryText != null)
		{
			return extraSummaryText.toString();
		}

		return "";
	}

	/**
	 * The big title wins over the normal title, and a present but empty value ends the search, as
	 * in findSubTitle.
	 */
	@NonNull
	private static String findTitle(@NonNull Bundle extras)
	{
		Object extraBigTitle = extras.get(Notification.EXTRA_TITLE_BIG);
		if(extraBigTitle != null)
		{
			return extraBigTitle.toString();
		}

		Object extraTitle = extras.get(Notification.EXTRA_TITLE);
		if(extraTitle != null)
		{
			return extraTitle.toString();
		}

		return "";
	}

	/**
	 * populateMedia passes every URI it finds through this method, so an override changes what
	 * gets collected; here the URI is appended to info.images without a duplicate check.
	 */
	@Override
	public void addImagesToMMSNotification(@NonNull Context context, @NonNull GNCSNotificationInfo info, @NonNull Uri imageUri)
	{
		info.images.add(imageUri);
	}

	/**
	 * Returns the position of the first action whose id is neither 98 nor 99. It returns -1 when
	 * the list is empty or holds only those ids; for example ids [98, 5, 99] give 1.
	 */
	public int getSimpleActionIndex(@NonNull List<GNCSNotificationAction> actionsList)
	{
		int index = 0;
		for(GNCSNotificationAction action : actionsList)
		{
			// Skip the dismiss (98) and block app (99) actions
			switch(action.id)
			{
				case 98:
				case 99:
					++index;
					break;
				default:
					return index;
			}
		}

		return -1;
	}

	/**
	 * Rebuilds advancedActions on each call in a fixed order: the optional dismiss action (id 98),
	 * then the filtered app actions, then the optional block-app action (id 99). Bit 2 of
	 * extraFlags is set when the list ends up non-empty.
	 */
	@Override
	public void mapAdvancedActions(@NonNull GNCSParsedNotification parseNotification, @NonNull GNCSNotificationInfo notificationInfo, @NonNull Context context)
	{
		notificationInfo.advancedActions = new ArrayList<>();
		if(notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL)
		{
			if(!((notificationInfo.notificationFlags & 2) != 0))
			{
				SmartNotificationsConfig.getInstance();
				if(ActionSettings.settingsFor(notificationInfo.packageName).getAddDismissAppAction())
				{
					notificationInfo.advancedActions.add(new GNCSNotificationAction(98, context.getString(R.string.dismiss_notification),
							false, GNCSNotificationAction.ActionType.NEGATIVE, true));
				}
			}
		}

		SmartNotificationsConfig.getInstance();
		List<GNCSNotificationAction> actionList;
		// The only-wearable setting uses the wearable actions even when that list is empty. The
		// prefer-wearable setting falls back to the normal actions when there are no wearable
		// ones. Otherwise the normal actions are used unless empty, then the wearable ones.
		if(ActionSettings.settingsFor(notificationInfo.packageName).getOnlyUseWearableActions())
		{
			actionList = parseNotification.wearableActions;
		}
		else
		{
			SmartNotificationsConfig.getInstance();
			if(ActionSettings.settingsFor(notificationInfo.packageName).getPreferWearableActions())
			{
				if(parseNotification.wearableActions.size() > 0)
				{
					actionList = parseNotification.wearableActions;
				}
				else
				{
					actionList = parseNotification.actions;
				}
			}
			else
			{
				if(parseNotification.actions.size() > 0)
				{
					actionList = parseNotification.actions;
				}
				else
				{
					actionList = parseNotification.wearableActions;
				}
			}
		}

		if(actionList.size() > 0)
		{
			ArrayList<GNCSNotificationAction> filteredCmdsToSend = new ArrayList<>(actionList.size());
			for(GNCSNotificationAction gncsNotificationAction : actionList)
			{
				// A title is kept unless it matches the first pattern. A matching title survives
				// only when the default locale's country is JP and the title also matches the
				// second pattern; if that second check throws, the action is dropped.
				boolean hasEmoji = false;
				try
				{
					Pattern pattern = Pattern.compile("([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])");
					hasEmoji = pattern.matcher(gncsNotificationAction.title).find();
				}
				catch(Exception e)
				{
					// If the regex fails for whatever reason, allow the notification to go through, otherwise we won't know what's wrong
				}

				if(!hasEmoji)
				{
					filteredCmdsToSend.add(gncsNotificationAction);
				}
				else
				{
					if(Locale.getDefault().getCountry().equalsIgnoreCase("JP"))
					{
						boolean hasJapaneseCharacters = false;
						try
						{
							Pattern pattern = Pattern.compile("([\\u3041-\\u3096\\u30A0-\\u30FF\\u3400-\\u4DB5\\u4E00-\\u9FCB\\uF900-\\uFA6A\\u2E80-\\u2FD5\\uFF5F-\\uFF9F\\u3000-\\u303F])");
							hasJapaneseCharacters = pattern.matcher(gncsNotificationAction.title).find();
						}
						catch(Exception e)
						{
						}


						if(hasJapaneseCharacters)
						{
							filteredCmdsToSend.add(gncsNotificationAction);
						}
					}
				}
			}

			notificationInfo.advancedActions.addAll(filteredCmdsToSend);
		}

		//Update position of the dismiss action if it exists in the list of title
		if(notificationInfo.advancedActions.size() > 1 && notificationInfo.advancedActions.get(0).id == 98)
		{
			String dismissCmd = context.getString(R.string.dismiss_notification);
			int size = notificationInfo.advancedActions.size();
			// Only the first later action whose title equals the dismiss string is marked as the
			// dismiss action, and the added entry at index 0 is removed in its favour. The break
			// stops the loop before the removal shifts the indexes.
			for(int i = 1; i < size; i++)
			{
				if(notificationInfo.advancedActions.get(i).title.equals(dismissCmd))
				{
					notificationInfo.advancedActions.get(i).dismissAction = true;
					notificationInfo.advancedActions.remove(0);
					break;
				}
			}
		}

		// Missed and incoming calls never get the block-app action; otherwise it goes after every
		// other action.
		if(notificationInfo.type != GNCSNotificationInfo.NotificationType.MISSED_CALL && notificationInfo.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL)
		{
			SmartNotificationsConfig.getInstance();
			if(ActionSettings.settingsFor(notificationInfo.packageName).getAddBlockAppAction())
			{
				notificationInfo.advancedActions.add(new GNCSNotificationAction(99, context.getString(R.string.block_app),
						false, GNCSNotificationAction.ActionType.NEUTRAL));
			}
		}

		if(notificationInfo.advancedActions.size() > 0)
		{
			notificationInfo.extraFlags |= 2;
		}
	}

	/**
	 * Media is gathered first, with the large icon counted, even when extras are null. Then only
	 * the title, subtitle and message that are still empty are filled, so values set earlier are
	 * kept.
	 */
	@Override
	public void mapExtras(@NonNull Context context, @NonNull GNCSParsedNotification parseNotification)
	{
		Bundle extras = parseNotification.extras;
		GNCSNotificationInfo gncsNotification = parseNotification.notificationInfo;

		populateMedia(context, gncsNotification, extras, false);

		if(extras != null && extras.size() != 0)
		{
			if(TextUtils.isEmpty(gncsNotification.title))
			{
				gncsNotification.title = findTitle(extras);
			}

			if(TextUtils.isEmpty(gncsNotification.subTitle))
			{
				gncsNotification.subTitle = findSubTitle(extras);
			}

			if(TextUtils.isEmpty(gncsNotification.message))
			{
				gncsNotification.message = findMessage(extras);
			}
		}
	}

	/**
	 * When getUseSimpleActions is false and the notification has actions, the first action that is
	 * not 98 or 99 becomes the positive action, or the negative one if its title equals the
	 * dismiss label. The method then returns without the type-based defaults. Otherwise labels are
	 * chosen by notification type.
	 */
	@Override
	public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notif)
	{
		SmartNotificationsConfig.getInstance();
		if(!ActionSettings.settingsFor(notif.packageName).getUseSimpleActions())
		{
			ArrayList<GNCSNotificationAction> notifActions = new ArrayList<>(notif.actions);
			int simpleActionIndex = getSimpleActionIndex(notifActions);
			if(notifActions.size() > 0)
			{
				//set the positive and negative action indexes and check if any negative simple action matches the dismiss action
				final int notificationActionsCount = notifActions.size();

				// The dismiss label becomes the negative action only when flag bit 2 is clear; the
				// title comparison below depends on it.
				if((notif.notificationFlags & 2) == 0)
				{
					notif.negativeAction = context.getString(R.string.dismiss_notification);
				}

				// The range check also rejects -1, so a list holding only 98/99 actions sets no
				// index.
				if(simpleActionIndex >= 0 && simpleActionIndex < notificationActionsCount)
				{
					String action1Text = notifActions.get(simpleActionIndex).title;
					if(notif.negativeAction.equals(action1Text))
					{
						notif.negativeActionIndex = simpleActionIndex;
					}
					else
					{
						notif.positiveAction = action1Text;
						notif.positiveActionIndex = simpleActionIndex;
					}
				}

				return;
			}
		}

		if((notif.notificationFlags & 2) != 0 || (notif.notificationFlags & 0x20) != 0)
		{
			return;
		}

		switch(notif.type)
		{
			// Missed and incoming calls get call-specific labels, the listed other types get only
			// the dismiss label, and unlisted types are left unchanged.
			case MISSED_CALL:
				notif.negativeAction = context.getString(R.string.clear_missed_call);
				break;
			case INCOMING_CALL:
				notif.negativeAction = context.getString(R.string.reject_call);
				notif.positiveAction = context.getString(R.string.accept_call);
				break;
			case DATA:
			case NOTIFICATION_IOS:
			case MISCELLANEOUS:
			case DIRECTIONS:
			case SMS:
			case NEW_SMS:
			case OTHER:
			case FITNESS:
			case SOCIAL:
			case MMS:
				if((notif.notificationFlags & 2) != 0)
				{
					return;
				}

				notif.negativeAction = context.getString(R.string.dismiss_notification);
				break;
			default:
				break;
		}
	}

	/**
	 * Chooses the incoming status from the send setting, media content and the stored notification
	 * passed in. statusTimestamp is set to the current time in every branch except when the
	 * existing status is none of NEW, UPDATED, NEW_SILENT, DISMISSED, REMOVED or DNS; then both
	 * fields stay untouched.
	 */
	@Override
	public void mapStatus(@NonNull GNCSNotificationInfo info, @Nullable Bundle extras, @Nullable GNCSNotificationInfo existingNotification)
	{
		if(!GNCSSettings.getInstance().shouldSendToDevice(info))
		{
			if(existingNotification != null && existingNotification.isSentToDevice() && !existingNotification.silenced && existingNotification.contentMatches(info, true))
			{
				info.status = GNCSNotificationInfo.NotificationStatus.UPDATED;
				GNCSCoreUtil.logDebug(TAG + "mapStatus -> shouldSendToDevice 'no': existing 'shouldSend' TRUE, incoming set to UPDATED, content matches");
			}
			else
			{
				info.status = GNCSNotificationInfo.NotificationStatus.DNS;
				GNCSCoreUtil.logDebug(TAG + "mapStatus -> shouldSendToDevice 'no': incoming set to 'DNS'");
			}

			info.statusTimestamp = System.currentTimeMillis();
			return;
		}
		else if(extras != null && (extras.containsKey("android.mediaSession") || Notification.MediaStyle.class.getName().equals(extras.getString("android.template"))))
		{
			GNCSCoreUtil.logDebug(TAG + "mapStatus -> shouldSendToDevice 'no': notification is from media playback, set to 'DNS'");
			info.status = GNCSNotificationInfo.NotificationStatus.DNS;
			info.statusTimestamp = System.currentTimeMillis();
			return;
		}

		if(existingNotification == null)
		{
			info.status = GNCSNotificationInfo.NotificationStatus.NEW;
			info.statusTimestamp = System.currentTimeMillis();
			GNCSCoreUtil.logDebug(TAG + "mapStatus -> shouldSendToDevice 'yes': no existing, incoming set to NEW");
			return;
		}

		String logPrepend = TAG + "mapStatus -> shouldSendToDevice 'yes': existing " + existingNotification.status.name() + ", ";
		if(GNCSNotificationInfo.NotificationStatus.NEW == existingNotification.status)
		{
			// Posted within 600ms of the existing notification
			if(info.postTime - existingNotification.postTime < 1000 * 0.6f)
			{
				// The threshold is 1000 * 0.6f = 600.0 ms, and the difference is signed. Posts at
				// 10000 and 10450 (450 ms apart) stay NEW, as does an incoming post time earlier
				// than the existing one.
				info.status = GNCSNotificationInfo.NotificationStatus.NEW;
				info.arrivedInQuickSuccession = true;
				GNCSCoreUtil.logDebug(logPrepend + "incoming set to NEW, arrived within 600ms of each other");
			}
			else
			{
				// Past 600 ms, any of three things makes the status UPDATED: matching content, a
				// last message sent by the current user, or flag bit 8 on both posts. Anything
				// else is NEW.
				boolean contentMatches = existingNotification.contentMatches(info, true);
				if(contentMatches)
				{
					info.status = GNCSNotificationInfo.NotificationStatus.UPDATED;
					GNCSCoreUtil.logDebug(logPrepend + "incoming set to UPDATED, appears as repost of same content (send silently)");
				}
				else if(this.lastMessageIsSentByCurrentUser)
				{
					info.status = GNCSNotificationInfo.NotificationStatus.UPDATED;
					GNCSCoreUtil.logDebug(logPrepend + "incoming set to UPDATED, last message was sent by current user");
				}
				else if((existingNotification.notificationFlags & 8) != 0 &&
						(info.notificationFlags & 8) != 0 && !existingNotification.contentMatches(info, true))
				{
					// Content does not match and both notifications specify that they should only be shown once, therefore
					// this should actually come through (silently)
					info.status = GNCSNotificationInfo.NotificationStatus.UPDATED;
					GNCSCoreUtil.logDebug(logPrepend + "incoming set to UPDATED, arrived more than 600ms of each other, content" +
							" mismatch, alert only once TRUE (send silently)");
				}
				else
				{
					info.status = GNCSNotificationInfo.NotificationStatus.NEW;
					GNCSCoreUtil.logDebug(logPrepend + "incoming set to NEW, arrived more than 600ms of each other, content mismatch");
				}
			}

			info.statusTimestamp = System.currentTimeMillis();
		}
		else if(GNCSNotificationInfo.NotificationStatus.UPDATED == existingNotification.status || GNCSNotificationInfo.NotificationStatus.NEW_SILENT == existingNotification.status ||
				GNCSNotificationInfo.NotificationStatus.DISMISSED == existingNotification.status)
		{
			// Matching content or a self-sent last message keeps a DISMISSED predecessor's status
			// and otherwise gives UPDATED.
			if(existingNotification.contentMatches(info, true))
			{
				info.status = GNCSNotificationInfo.NotificationStatus.DISMISSED == existingNotification.status ? GNCSNotificationInfo.NotificationStatus.DISMISSED : GNCSNotificationInfo.NotificationStatus.UPDATED;
				GNCSCoreUtil.logDebug(logPrepend + "incoming set to " + info.status.name() + ", content matches");
			}
			else if(this.lastMessageIsSentByCurrentUser)
			{
				info.status = GNCSNotificationInfo.NotificationStatus.DISMISSED == existingNotification.status ? GNCSNotificationInfo.NotificationStatus.DISMISSED : GNCSNotificationInfo.NotificationStatus.UPDATED;
				GNCSCoreUtil.logDebug(logPrepend + "incoming set to UPDATED, last message was sent by current user");
			}
			else
			{
				GNCSNotificationInfo.NotificationStatus incomingNewStatus;
				// On a content change, UPDATED needs flag bit 8 on both posts and flag bit 2 on
				// the incoming one; otherwise the status is NEW.
				if((existingNotification.notificationFlags & 8) != 0 &&
						(info.notificationFlags & 8) != 0 && (info.notificationFlags & 2) != 0)
				{
					incomingNewStatus = GNCSNotificationInfo.NotificationStatus.UPDATED;
					GNCSCoreUtil.logDebug(logPrepend + "incoming set to UPDATED, content mismatch, alert only once TRUE (send silently)");
				}
				else
				{
					incomingNewStatus = GNCSNotificationInfo.NotificationStatus.NEW;
					GNCSCoreUtil.logDebug(logPrepend + "incoming set to NEW, content mismatch");
				}

				info.status = incomingNewStatus;
			}

			info.statusTimestamp = System.currentTimeMillis();
		}
		else if(GNCSNotificationInfo.NotificationStatus.REMOVED == existingNotification.status)
		{
			boolean contentMatches = existingNotification.contentMatches(info, true);

			// A removed notification reposted with the same content returns as NEW_SILENT;
			// incoming calls return as NEW.
			if(contentMatches && info.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL)
			{
				info.status = GNCSNotificationInfo.NotificationStatus.NEW_SILENT;
				GNCSCoreUtil.logDebug(logPrepend + "incoming set to NEW_SILENT, content matches, type not 'INCOMING_CALL' (" + info.type.name() + ")");
			}
			else
			{
				info.status = GNCSNotificationInfo.NotificationStatus.NEW;
				GNCSCoreUtil.logDebug(logPrepend + "incoming set to NEW, incoming type " + info.type.name());
			}

			info.statusTimestamp = System.currentTimeMillis();
		}
		else if(GNCSNotificationInfo.NotificationStatus.DNS == existingNotification.status)
		{
			info.statusTimestamp = System.currentTimeMillis();
			info.status = GNCSNotificationInfo.NotificationStatus.NEW;
			GNCSCoreUtil.logDebug(logPrepend + "incoming set to NEW, incoming type " + info.type.name());
		}
	}

	/**
	 * Collects image URIs into newNotification.images. Bit 4 of extraFlags is set when the list
	 * holds any image or, unless ignoreLargeIcon, when there is a large icon. The log text is
	 * built up and written once at the end.
	 */
	@Override
	public void populateMedia(@NonNull Context context, @NonNull GNCSNotificationInfo newNotification, @Nullable Bundle extras, boolean ignoreLargeIcon)
	{
		StringBuffer logStringBuffer = new StringBuffer("MMS#" + TAG + " -> populateMedia for [" + newNotification.notificationKey + "] ");
		if(extras != null)
		{
			// For MessagingStyle, each message bundle whose "type" starts with "image/" and that
			// has a "uri" adds one image, and a missing array counts as empty. Other templates
			// consult only the background-image extra.
			if(Objects.equals(extras.getString(Notification.EXTRA_TEMPLATE), Notification.MessagingStyle.class.getName()))
			{
				logStringBuffer.append("\n Extras present and Messaging style matches , Checking for Images in EXTRA_MESSAGES.");
				Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
				for(Parcelable message : messages != null ? messages : new Parcelable[0])
				{
					if(!(message instanceof Bundle))
					{
						continue;
					}
					Bundle messageBundle = (Bundle)message;
					String dataMimeType = messageBundle.getString("type");

					if(dataMimeType != null && dataMimeType.startsWith("image/"))
					{
						Object imageData = messageBundle.get("uri");
						if(imageData != null)
						{
							logStringBuffer.append("\n Image found in EXTRA_MESSAGES. Adding image uri: " + imageData);
							addImagesToMMSNotification(context, newNotification, (Uri)imageData);
						}
					}
				}
			}
			else if(extras.containsKey(Notification.EXTRA_BACKGROUND_IMAGE_URI))
			{
				logStringBuffer.append("\n Extras present , Checking for Image in EXTRA_BACKGROUND_IMAGE_URI.");

				// Read the background image URI from the notification
				Object extraBgImageUri = extras.get(Notification.EXTRA_BACKGROUND_IMAGE_URI);

				// Add image to media list
				addImagesToMMSNotification(context, newNotification, (Uri)extraBgImageUri);
			}
		}
		else
		{
			logStringBuffer.append(" Parsed notification has no Extras ");
		}

		if(newNotification.images.size() > 0)
		{
			logStringBuffer.append("\n " + newNotification.images.size() + " images found , setting 'HAS_MEDIA' flag ");
			newNotification.extraFlags |= 4;
		}
		else if(!ignoreLargeIcon && newNotification.hasLargeIcon)
		{
			logStringBuffer.append("\n large icon found , setting 'HAS_MEDIA' flag");
			newNotification.extraFlags |= 4;
		}
		else
		{
			logStringBuffer.append("\n No Images found in notification");
		}

		GNCSCoreUtil.logDebug(logStringBuffer.toString());
	}
}
