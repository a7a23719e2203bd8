/*
 * Converts between byte arrays and MonkeyType trees in a two-block format: an optional string
 * block of length-prefixed UTF-8 texts, then a data block of objects in breadth-first order. Each
 * block starts with a four-byte marker and a four-byte length. Reading decodes every object as a
 * flat sequence, then lets DataBlock attach children to their containers. Writing fills the string
 * table through SerializedObject.a(), then emits container headers and queues their children.
 */
package com.garmin.monkeybrains.serialization;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public class Serializer
{
    /**
     * Reads a byte array into a DataBlock of top-level objects; the length checks below raise
     * BufferUnderflowException, and an unknown type byte raises UnsupportedEncodingException.
     */
    public static DataBlock a(byte[] data) throws UnsupportedEncodingException
    {

        MonkeyType mObj;

        SerializedObject monkeyObject = new SerializedObject();

        ByteBuffer buffer = ByteBuffer.wrap(data);

        int currentPos = 0;

        int STRG = buffer.getInt();

        int strgBlockLen = 0;

        // Without the string marker, or with a length of zero or less, no string block is read,
        // currentPos stays 0 and the data header is read from the first byte.
        if(STRG==0xABCDABCD)
        {
            strgBlockLen = buffer.getInt();
        }

        if(strgBlockLen>0)
        {
            currentPos+=8;

            // Rejects a declared length longer than the bytes left after the 8-byte header.
            if(strgBlockLen > data.length - currentPos)
            {
                throw new BufferUnderflowException();
            }
            int strgEnd = currentPos + strgBlockLen;

            byte[] strgData = Arrays.copyOfRange(data, currentPos, strgEnd);
            StringBlock strings = new StringBlock(0);
            strings.b = new HashMap<Integer, String>();
            // Offsets are relative to the start of the block's contents, matching the offsets
            // MonkeyString stores.
            int currentOffset = 0;
            int currentLen = strgData.length;
            while(currentOffset<currentLen)
            {
                if(currentLen - currentOffset < 2)
                {
                    throw new BufferUnderflowException();
                }
                ByteBuffer lenBuffer = ByteBuffer.wrap(strgData, currentOffset, 2);
                // Each entry starts with a big-endian 2-byte length that includes the trailing
                // zero byte; lengths of 32768 or more read as negative and are rejected.
                short strLen = lenBuffer.getShort();
                if(strLen < 1 || strLen > currentLen - currentOffset - 2)
                {
                    throw new BufferUnderflowException();
                }
                // Example: bytes 00 03 'h' 'i' 00 give strLen 3, so two text bytes are decoded
                // under key 0 and the next entry starts at offset 5.
                strings.b.put(currentOffset, new String( Arrays.copyOfRange(strgData, currentOffset+2, currentOffset+2+strLen-1), "UTF-8") );
                currentOffset += 2+strLen;
            }

            monkeyObject.a = strings;
            currentPos = strgEnd;
        }

        // Checks that the 8-byte data header fits before reading it.
        int datEnd = currentPos + 8;

        if(datEnd > data.length)
        {
            throw new BufferUnderflowException();
        }

        buffer = ByteBuffer.wrap(data, currentPos, 8);
        // DATA block marker, not checked
        buffer.getInt();
        currentPos += 8;

        int dataLen = buffer.getInt();

        if(dataLen < 0 || dataLen > data.length - currentPos)
        {
            throw new BufferUnderflowException();
        }
        datEnd = currentPos + dataLen;

        byte[] datData = Arrays.copyOfRange(data, currentPos, datEnd);


        StringBlock strings = monkeyObject.a;
        DataBlock dataBlock = new DataBlock(0);
        // The int constructor leaves the queues null, so both are created here before d() and h()
        // can run.
        dataBlock.c = new LinkedList<MonkeyType<?>>();
        dataBlock.d = new LinkedList<MonkeyType<?>>();

        int currentOffset = 0;

        while(currentOffset < datData.length)
        {
            int serializedSize = 0;
            // Each object is decoded from a copy starting at its first byte, so the type byte is
            // at index 0 and the value follows.
            byte[] objData = Arrays.copyOfRange(datData, currentOffset, datData.length);
            buffer = ByteBuffer.wrap(objData);
            // Masked so the type byte is read as 0 to 255.
            int typeByte = buffer.get() & 0xff;

            switch(typeByte)
            {
                case 0:
                    mObj = new MonkeyNull((byte)0x00);
                    break;
                case 1:
                    // The get calls throw BufferUnderflowException when fewer value bytes remain
                    // than the type needs.
                    mObj = new MonkeyInt(buffer.getInt());
                    break;
                case 2:
                    mObj = new MonkeyFloat(buffer.getFloat());
                    break;
                case 3:
                    MonkeyString mStr = new MonkeyString((byte)0x03);
                    mStr.b = buffer.getInt();
                    mObj = mStr;
                    break;
                case 5:
                    MonkeyArray mArr = new MonkeyArray((byte)0x05);
                    mArr.b = new ArrayList<MonkeyType<?>>();
                    // Only the count is read; the elements are the objects that follow, and
                    // DataBlock.d() attaches them later.
                    mArr.c = ByteBuffer.wrap(objData, 1, 4).getInt();
                    mObj = mArr;
                    break;
                case 9:
                    MonkeyBool mBool = new MonkeyBool((byte)0x09);
                    // get() returns a signed byte, so only 0x01 to 0x7F read as true.
                    mBool.b = buffer.get()>0;
                    mObj = mBool;
                    break;
                case 11:
                    MonkeyHash mHash = new MonkeyHash((byte)0x0B);
                    mHash.b = new HashMap<MonkeyType<?>, MonkeyType<?>>();
                    mHash.c = ByteBuffer.wrap(objData, 1, 4).getInt();
                    mObj = mHash;
                    break;
                case 14:
                    MonkeyLong mLong = new MonkeyLong((byte)0x0E);
                    mLong.b = buffer.getLong();
                    mObj = mLong;
                    break;
                case 15:
                    MonkeyDouble mDouble = new MonkeyDouble((byte)0x0F);
                    mDouble.b = buffer.getDouble();
                    mObj = mDouble;
                    break;
                case 19:
                    MonkeyChar mChar = new MonkeyChar((byte)0x13);
                    mChar.b = buffer.getInt();
                    mObj = mChar;
                    break;
                default:
                    mObj = null;
                    break;
            }

            if(mObj==null)
            {
                throw new UnsupportedEncodingException("Failed to deserialize MonkeyC objects");
            }

            dataBlock.c.add(mObj);

            // Text is resolved now, before any hash is assembled, so string keys already hash by
            // their text.
            if(strings!=null&&mObj instanceof MonkeyString)
            {
                DataBlock.b(mObj, strings);
            }

            // Containers are still empty here, so their c() is just the 5-byte header, and the
            // offset advances one object at a time.
            serializedSize = mObj.c();

            currentOffset+=serializedSize;

        }

        // Each object polled here is top-level: d() and h() consume a container's descendants from
        // the same queue, so only roots reach dataBlock.add().
        do
        {
            mObj = dataBlock.c.poll();
            if(mObj!=null)
            {
                if(mObj instanceof MonkeyArray)
                {
                    dataBlock.d((MonkeyArray)mObj);
                }
                else if(mObj instanceof MonkeyHash)
                {
                    dataBlock.h((MonkeyHash)mObj);
                }
                // add() also sums the encoded size of the whole tree into a.
                dataBlock.add(mObj);
            }
        }
        while(mObj!=null);


        monkeyObject.b = dataBlock;

        return dataBlock;
    }

    /**
     * Serialize the MonkeyType to a byte array.
     * @param rawObject
     * @return
     */
    public static byte[] b(MonkeyType rawObject) throws Exception
    {

        MonkeyType mObj;

        SerializedObject monkeyObject = new SerializedObject();

        StringBlock strings = new StringBlock();

        monkeyObject.a = strings;

        DataBlock dataBlock = new DataBlock();

        monkeyObject.b = dataBlock;

        // Returns rawObject itself when it is a MonkeyType; null becomes a MonkeyNull.
        mObj = MonkeyType.b(rawObject);

        // add() records the whole tree's encoded size in a, which sizes the data buffer below.
        dataBlock.add(mObj);

        // Assigns every string its offset and builds the table before any data bytes are written,
        // since each string's data entry carries that offset.
        monkeyObject.a(mObj);

        ByteBuffer sBuff = ByteBuffer.allocate(strings.a);
        for(int i = 0; i < strings.size(); i++)
        {
            MonkeyString ms = strings.get(i);
            ByteBuffer mstr = ByteBuffer.allocate(3+ms.c.getBytes("UTF-8").length);
            // The length counts the text bytes plus the trailing zero, so "ab" is written as 00 03
            // 'a' 'b' 00.
            mstr.putShort((short)(ms.c.getBytes("UTF-8").length +1));
            mstr.put(ms.c.getBytes("UTF-8"));
            mstr.put(((byte)0x00));
            sBuff.put(mstr.array());
        }

        byte[] strgData = sBuff.array();

        DataBlock dataBlock2 = monkeyObject.b;

        // Reuses the queue made by the no-arg DataBlock constructor, cleared and loaded with the
        // top-level objects.
        LinkedList<MonkeyType<?>> dataQueue = dataBlock2.b;
        dataQueue.clear();
        dataQueue.addAll(dataBlock2);

        // The summed c() of every object equals the bytes written; an array of an int and a string
        // needs 5 + 5 + 5 = 15.
        ByteBuffer dBuff = ByteBuffer.allocate(dataBlock2.a);
        do
        {
            mObj = dataQueue.poll();
            if(mObj!=null)
            {
                // Writing a container's header and then appending its children to the queue gives
                // breadth-first order, which DataBlock rebuilds on reading.
                dBuff.put(mObj.d());
                if(mObj instanceof MonkeyContainer)
                {
                    MonkeyContainer mObj2 = (MonkeyContainer)mObj;
                    dataQueue.addAll(mObj2.a());
                }

            }
        }
        while(mObj!=null);

        byte[] datData = dBuff.array();

        int strgBlockLength = strgData.length;
        // The total is both 8-byte headers plus both payloads, or only the data header and payload
        // when there are no strings; the array example holding string "a" gives 8 + 8 + 4 + 15 =
        // 35.
        strgBlockLength = strgBlockLength>0?8+8+strgData.length+datData.length:8+datData.length;

        ByteBuffer sData = ByteBuffer.allocate(strgBlockLength);

        if(strgData.length>0)
        {
            sData.putInt(0xABCDABCD);
            sData.putInt(strgData.length);
            sData.put(strgData);
        }

        sData.putInt(0xDA7ADA7A);
        sData.putInt(datData.length);
        sData.put(datData);

        return sData.array();
    }
}
