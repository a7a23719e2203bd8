package com.garmin.net.omtanalytics.impl.upload;

import androidx.documentfile.provider.a_2;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Generated protobuf classes for {@code bcl.proto}
 */
public final class BclProto
{

	public static final com.google.protobuf.Descriptors.FileDescriptor
			descriptor = com.google.protobuf.Descriptors.FileDescriptor
			.internalBuildGeneratedFileFrom(new String[]{"\n\tbcl.proto\u0012\u0003bcl\"B\n\bDateTime\u0012" +
					"\r\n\u0005value\u0018\u0001 \u0001(\u0012\u0012'\n\u0005scale\u0018\u0002 \u0001(\u000e2" +
					"\u0012.bcl.TimeSpanScale:\u0004DAYS*g\n\rTimeSpanScale\u0012\b\n\u0004DAYS\u0010" +
					"\0\u0012\t\n\u0005HOURS\u0010\u0001\u0012\u000b\n\u0007MINUTES\u0010\u0002\u0012\u000b\n" +
					"\u0007SECONDS\u0010\u0003\u0012\u0010\n\fMILLISECONDS\u0010\u0004\u0012\t\n\u0005TICKS" +
					"\u0010\u0005\u0012\n\n\u0006MINMAX\u0010\u000fB3\n'com.garmin.net.omtanalytics.impl.uploadB" +
					"\bBclProto"}, new com.google.protobuf.Descriptors.FileDescriptor[]{});

	public static final com.google.protobuf.Descriptors.Descriptor dateTimeDescriptor = descriptor.getMessageTypes().get(0);
	public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

	static
	{
		String[] strData = {"Value", "Scale"};
		fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dateTimeDescriptor, strData);
	}

	public static final class DateTime extends GeneratedMessageV3 implements MessageOrBuilder
	{

		@Deprecated
		public static final Parser<BclProto.DateTime> PARSER = new AbstractParser<BclProto.DateTime>()
		{
			@Override
			public final BclProto.DateTime parsePartialFrom(CodedInputStream stream, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				BclProto.DateTime.Builder builder = DateTime.defaultInstance.toBuilder();
				try
				{
					builder.mergeFromStream(stream, extensionRegistry);
					return builder.buildPartial();
				}
				catch (InvalidProtocolBufferException iee)
				{
					throw iee.setUnfinishedMessage(builder.buildPartial());
				}
				catch (UninitializedMessageException iae)
				{
					throw iae.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
				}
				catch (IOException ex)
				{
					throw new InvalidProtocolBufferException(ex).setUnfinishedMessage(builder.buildPartial());
				}
			}

		};
		public static final BclProto.DateTime defaultInstance = new BclProto.DateTime();
		public int bitField0;
		public long timeValue;
		public int scale;
		public byte memoizedIsInitialized;

		public DateTime(GeneratedMessageV3.Builder builder)
		{
			super(builder);
		}

		private DateTime()
		{
			timeValue = 0L;
			memoizedIsInitialized = -1;
			scale = 0;
		}

		public static Parser<BclProto.DateTime> parser()
		{
			return PARSER;
		}

		@Override
		public final Message.Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent)
		{
			BclProto.DateTime.Builder builder = new BclProto.DateTime.Builder(parent);
			builder.scale = 0;
			return builder;
		}

		@Override
		public final Message getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		@Override
		public final Message.Builder newBuilderForType()
		{
			return defaultInstance.toBuilder();
		}

		@Override
		public final Parser<BclProto.DateTime> getParserForType()
		{
			return PARSER;
		}

		@Override
		public final boolean isInitialized()
		{
			byte byteData = memoizedIsInitialized;
			if (byteData == 1)
			{
				return true;
			}
			if (byteData == 0)
			{
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public final BclProto.DateTime.Builder toBuilder()
		{
			if (this == defaultInstance)
			{
				return new Builder();
			}
			else
			{
				BclProto.DateTime.Builder builder = new Builder();
				builder.mergeFrom(this);
				return builder;
			}
		}

		@Override
		public final int getSerializedSize()
		{
			int memoizedSize = this.memoizedSize;
			if (memoizedSize != -1)
			{
				return memoizedSize;
			}
			int size = 0;
			if ((bitField0 & 1) == 1)
			{
				size += CodedOutputStream.computeSInt64Size(1, timeValue);
			}
			if ((bitField0 & 2) == 2)
			{
				size += CodedOutputStream.computeEnumSize(2, scale);
			}
			size += getUnknownFields().getSerializedSize();
			this.memoizedSize = size;
			return size;
		}

		public final boolean hasScale()
		{
			return ((bitField0 & 2) == 2);
		}

		public final boolean hasValue()
		{
			return ((bitField0 & 1) == 1);
		}

		public final long getValue()
		{
			return timeValue;
		}

		public final BclProto.TimeSpanScale getScale()
		{
			BclProto.TimeSpanScale result = BclProto.TimeSpanScale.forNumber(scale);
			return result == null ? BclProto.TimeSpanScale.DAYS : result;
		}

		@Override
		public final int hashCode()
		{
			int hash = memoizedHashCode;
			if (hash != 0)
			{
				return hash;
			}
			hash = 779 + dateTimeDescriptor.hashCode();
			if (((bitField0 & 1) == 1))
			{
				hash = a_2.a(hash, 37, 1, 53) + Internal.hashLong(timeValue);
			}
			if (hasScale())
			{
				hash = a_2.a(hash, 37, 2, 53) + scale;
			}
			hash = (29 * hash) + getUnknownFields().hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		@Override
		public final boolean equals(Object obj)
		{
			if (obj == this)
			{
				return true;
			}
			if (!(obj instanceof BclProto.DateTime))
			{
				return super.equals(obj);
			}
			BclProto.DateTime other = (BclProto.DateTime) obj;

			boolean hasTimeValue = ((bitField0 & 1) != 0);
			if (hasTimeValue != ((other.bitField0 & 1) != 0))
				return false;
			if (hasTimeValue && timeValue != other.timeValue)
				return false;
			if (hasScale() != other.hasScale())
				return false;
			if (hasScale() && scale != other.scale)
				return false;
			return getUnknownFields().equals(other.getUnknownFields());
		}

		@Override
		public final void writeTo(CodedOutputStream output) throws IOException
		{
			if ((bitField0 & 1) == 1)
			{
				output.writeSInt64(1, timeValue);
			}
			if ((bitField0 & 2) == 2)
			{
				output.writeEnum(2, scale);
			}
			getUnknownFields().writeTo(output);
		}

		@Override
		public final FieldAccessorTable internalGetFieldAccessorTable()
		{
			return fieldAccessorTable.ensureFieldAccessorsInitialized(
					BclProto.DateTime.class, BclProto.DateTime.Builder.class);
		}

		@Override
		public final Object newInstance(UnusedPrivateParameter unused)
		{
			return new DateTime();
		}

		public static final class Builder extends GeneratedMessageV3.Builder<BclProto.DateTime.Builder>
				implements MessageOrBuilder
		{
			public int bitField0;

			public long timeValue;

			public int scale;

			public Builder()
			{
				super();
				scale = 0;
			}

			public Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent)
			{
				super(parent);
			}

			@Override
			public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return fieldAccessorTable.ensureFieldAccessorsInitialized(
						BclProto.DateTime.class, BclProto.DateTime.Builder.class);
			}

			public final void mergeFromStream(CodedInputStream checkIfInitialized, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				extensionRegistry.getClass();
				boolean done = false;
				try
				{
					while (!done)
					{
						try
						{
							int tag = checkIfInitialized.readTag();
							if (tag == 0)
							{
								done = true;
								continue;
							}
							if (tag == 8)
							{
								timeValue = checkIfInitialized.readSInt64();
								bitField0 |= 1;
								continue;
							}
							if (tag == 16)
							{
								int rawValue = checkIfInitialized.readEnum();
								BclProto.TimeSpanScale value = BclProto.TimeSpanScale.forNumber(rawValue);
								if (value == null)
								{
									mergeUnknownVarintField(2, rawValue);
									continue;
								}
								scale = rawValue;
								bitField0 |= 2;
								continue;
							}
							if (!super.parseUnknownField(checkIfInitialized, extensionRegistry, tag))
							{
								done = true;
								continue;
							}
						}
						catch (com.google.protobuf.InvalidProtocolBufferException e)
						{
							throw e.unwrapIOException();
						}
					}
				}
				finally
				{
					onChanged();
				}
			}

			@Override
			public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
			{
				mergeFromStream(input, extensionRegistry);
				return this;
			}

			@Override
			public final Builder mergeFrom(Message message)
			{

				if (message instanceof BclProto.DateTime)
				{
					mergeFrom((BclProto.DateTime) message);
					return this;
				}
				else
				{
					super.mergeFrom(message);
					return this;
				}
			}

			@Override
			public final Builder clear()
			{
				reset();
				return this;
			}

			public final void reset()
			{
				super.clear();
				bitField0 = 0;
				timeValue = 0L;
				scale = 0;
			}

			@Override
			public final BclProto.DateTime.Builder clone()
			{
				return (BclProto.DateTime.Builder) super.clone();
			}

			@Override
			public final Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
			{
				return super.addRepeatedField(field, value);
			}

			@Override
			public final Builder clearField(Descriptors.FieldDescriptor field)
			{
				return super.clearField(field);
			}

			@Override
			public final Builder setField(Descriptors.FieldDescriptor field, Object value)
			{
				return super.setField(field, value);
			}

			@Override
			public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
			{
				return super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(UnknownFieldSet unknownFields)
			{
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder clearOneof(Descriptors.OneofDescriptor oneof)
			{
				return super.clearOneof(oneof);
			}

			@Override
			public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
			{
				return super.mergeUnknownFields(unknownFields);
			}

			@Override
			public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
			{
				return dateTimeDescriptor;
			}

			@Override
			public final Message getDefaultInstanceForType()
			{
				return BclProto.DateTime.defaultInstance;
			}

			@Override
			public final boolean isInitialized()
			{
				return true;
			}

			@Override
			public final BclProto.DateTime build()
			{
				BclProto.DateTime result = buildPartial();
				if (!result.isInitialized())
				{
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				else
				{
					return result;
				}
			}

			public final BclProto.DateTime.Builder setTimeValue(long value)
			{
				this.timeValue = value;
				this.bitField0 |= 1;
				onChanged();
				return this;
			}

			public final BclProto.DateTime.Builder setScale(BclProto.TimeSpanScale value)
			{
				this.scale = value.getNumber();
				this.bitField0 |= 2;
				onChanged();
				return this;
			}

			public final boolean hasValue()
			{
				return ((bitField0 & 1) == 1);
			}

			public final long getValue()
			{
				return timeValue;
			}

			public final BclProto.DateTime.Builder setValue(long value)
			{
				return setTimeValue(value);
			}

			public final BclProto.DateTime.Builder clearValue()
			{
				this.bitField0 &= ~1;
				this.timeValue = 0L;
				onChanged();
				return this;
			}

			public final boolean hasScale()
			{
				return ((bitField0 & 2) == 2);
			}

			public final BclProto.TimeSpanScale getScale()
			{
				BclProto.TimeSpanScale result = BclProto.TimeSpanScale.forNumber(scale);
				return result == null ? BclProto.TimeSpanScale.DAYS : result;
			}

			public final BclProto.DateTime.Builder clearScale()
			{
				this.bitField0 &= ~2;
				this.scale = 0;
				onChanged();
				return this;
			}

			@Override
			public final BclProto.DateTime buildPartial()
			{
				BclProto.DateTime dt = new BclProto.DateTime(this);
				dt.timeValue = 0L;
				int bits = 0;
				dt.scale = 0;
				dt.memoizedIsInitialized = -1;
				int bitField0 = this.bitField0;
				if (bitField0 != 0)
				{
					if ((bitField0 & 1) == 1)
					{
						dt.timeValue = timeValue;
						bits = 1;
					}
					if ((bitField0 & 2) == 2)
					{
						dt.scale = scale;
						bits |= 2;
					}
					dt.bitField0 = (bits | dt.bitField0);
				}
				onBuilt();
				return dt;
			}

			public final void mergeFrom(BclProto.DateTime other)
			{
				if (other == BclProto.DateTime.defaultInstance)
					return;
				if ((other.bitField0 & 1) == 1)
				{
					timeValue = other.timeValue;
					bitField0 |= 1;
					onChanged();
				}
				if (other.hasScale())
				{
					BclProto.TimeSpanScale result = BclProto.TimeSpanScale.forNumber(other.scale);
					BclProto.TimeSpanScale value = result == null ? BclProto.TimeSpanScale.DAYS : result;
					bitField0 |= 2;
					scale = value.value;
					onChanged();
				}
				super.mergeUnknownFields(other.getUnknownFields());
				onChanged();
			}
		}
	}

	public enum TimeSpanScale implements ProtocolMessageEnum
	{
		DAYS(0),
		HOURS(1),
		MINUTES(2),
		SECONDS(3),
		MILLISECONDS(4),
		TICKS(5),
		MINMAX(15),
		;

		public final int value;

		static
		{
			values();
		}

		TimeSpanScale(int value)
		{

			this.value = value;
		}

		public static BclProto.TimeSpanScale forNumber(int value)
		{
			switch (value)
			{
				case 0:
					return DAYS;
				case 1:
					return HOURS;
				case 2:
					return MINUTES;
				case 3:
					return SECONDS;
				case 4:
					return MILLISECONDS;
				case 5:
					return TICKS;
				case 15:
					return MINMAX;
				default:
					return null;
			}
		}

		public static BclProto.TimeSpanScale valueOf(com.google.protobuf.Descriptors.EnumValueDescriptor desc)
		{
			return values()[desc.getIndex()];
		}

		@Override
		public final int getNumber()
		{
			return value;
		}

		@Override
		public final com.google.protobuf.Descriptors.EnumDescriptor getDescriptorForType()
		{
			return descriptor.getEnumTypes().get(0);
		}

		@Override
		public final com.google.protobuf.Descriptors.EnumValueDescriptor getValueDescriptor()
		{
			return descriptor.getEnumTypes().get(0).getValues().get(ordinal());
		}
	}
}
