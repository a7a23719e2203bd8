package com.garmin.connectiq.common.compression;

import java.util.ArrayList;

public class Compressor {

	// Writes the low numbits bits of bits into the byte list and returns the
	// bit position within the last byte.
	public static int writeBits(int bits, int numbits, int bitpos, ArrayList vector) {
		
		// Bits go in least significant first. bitpos is the next free bit in the last byte, and 0
		// starts a new byte. Bits above numbits must be zero, or later writes would be corrupted.
		// Example: writing 0b101 in 3 bits at bitpos 0 adds 0x05 and returns 3. Writing 0b11 in 2
		// bits then ORs 0x18 in, giving 0x1D, and returns 5.
		while (numbits > 0) {
			
			if (bitpos == 0) {
				vector.add((byte)(bits & 0xff));
				if (numbits >= 8) {
					// Write out a fully occupied byte 
					bits >>>= 8;
					numbits -= 8;

				} else {
					// Write out a partial byte
					bitpos += numbits;
					numbits = 0;
				}
			} else {
								
				// Get the right side of the bits and pad to the left
				// Write out a partial byte
				int rightByte = bits << bitpos;
				byte lastByte = (byte)vector.get(vector.size() - 1);
				// Keeps only the bits that land in the last byte; the rest go out on later passes.
				rightByte = rightByte & 0xff; //This is cutting the extra 1's created by the left shift
				lastByte = (byte)(lastByte | rightByte);

				//The only byte available is the tail end of the last byte
				int cc = 8 - bitpos;
				if (numbits >= cc) {					
					// Write out a fully occupied byte 
					bits >>>= cc;
					numbits -= cc;
					bitpos = 0;
				} else {
					// Write out not quite a fully occupied byte 
					bitpos += numbits;
					numbits = 0;
				}	
				lastByte = (byte)(lastByte & 0xff);
				vector.set(vector.size() - 1, lastByte);
			}
		}	
		return bitpos;
	}

	public class Code {
		public int	prefix;
		public byte	symbol;
		/**
		 * Prefix is the index of the entry this one extends, or -1 for a single symbol.
		 */
		public int	child; // Offset of the first entry extending this one

		public Code() {
		}
		public Code(byte d) {
			prefix = -1;
			symbol = d;
			child = -1;
		}		
	}

	public class Dictionary {
		public final Code[]	entries;
		public final int	initialCount;
		public int	count;

		public Dictionary( int size, int numsyms ) {
			// Room for every code of size bits. The first numsyms entries are the single symbols.
			entries = new Code[1 << size];
			initialCount = numsyms;
			count = numsyms;

			for (int i = 0; i < entries.length; i++) {
				entries[i] = new Code((byte)0);
			}

			// Initialize the dictionary
			for (int i = 0; i < numsyms; i++) {
				entries[i].symbol = (byte)i;
			}	
		}
	}

	public final void compress( int min_bits, ArrayList input, ArrayList output ) {
		
		int vsize = input.size();

		// Any earlier contents of output are discarded.
		output.clear();

		// Create a map of the unique values that we have to add to the header,
		// so only values that actually occur get a code.

		byte dict[] = new byte[256];
		boolean used[] = new boolean[256];

		int dct_remap = 0;
		int num_symbols = 0;

		for (int i = 0; i < dict.length; i++) {
			dict[i] = -1;
		}		

		for (int i = 0; i < vsize; i++) {
			// Every input element must be a Byte, or the cast throws.
			used[((byte)input.get(i)) & 0xff] = true;
		}
		
		int largestPossibleIndex = -1;

		for (int i = 0; i < 256; i++) {

			if (used[i]) {
				num_symbols++;
			} else {
				// Ends as the highest byte value that never occurs.
				largestPossibleIndex = i;
			}
		}

		// Reserve the highest unused value as a terminator if there is room for one
		if (num_symbols < 255 && (((num_symbols + 2) & (num_symbols + 3)) != 0))
		{
			used[largestPossibleIndex] = true;
		}

		// Need to scan through again because we don't know where our terminator is
		for (int i = 0; i < 256; i++) {
		
			if ( used[i] ) {
				dict[i] = (byte)dct_remap++;
			}
		}

		// Now that we know how many symbols we have, calculate the number of bits we need
		int tmp_nsyms = dct_remap + 2;

		// Bit length of dct_remap + 2. Example: 5 remapped values give 7, which needs 3 bits.
		int num_bits = 0;

		while (tmp_nsyms > 0) {
			
			num_bits++;
			tmp_nsyms = tmp_nsyms >> 1;
		}

		if ( min_bits < num_bits ) {
			// From here min_bits is the widest code width. Codes start at num_bits.
			min_bits = num_bits;
		}

		int num_terminator = dct_remap;

		// Write out the header
		output.add((byte)16);
		output.add((byte)min_bits);
		// When all 256 values occur, this count byte wraps to 0 and no symbol table follows.
		output.add((byte)dct_remap);
		
		// Write the symbol table into the output stream 
		if (dct_remap < 256) {

			for (int i = 0; i < dict.length; i++) {
				
				// Unused values still hold -1, which is 0xff once masked. The table therefore
				// lists the used byte values in ascending order.
				if ((dict[i] & 0xff) < 0xff) {
					output.add((byte)(i & 0xff) );
				}
			}
		}

		int bitpos = 0;

		// Initial entries are the remapped symbols plus one slot for the terminator code
		// dct_remap.
		Dictionary dct = new Dictionary( min_bits, dct_remap + 1);
		// -1 represents uninitialized
		int looking_for = -1;
		int nbits = num_bits;
		int nbuckets = (1 << num_bits) - 1; // if dct.count reaches nbuckets; time to expand 
	
		for (int i = 0; i < vsize; i++) {
		
			byte key = dict[((byte)input.get(i)) & 0xff];
			
			Code A = new Code();
			A.prefix = looking_for;
			A.symbol = key;
			A.child = -1;				

			int index = -1;
			if (A.prefix == -1) {
				// Nothing pending yet, the symbol itself is the match
				index = A.symbol & 0xff;
			} else {
				Code parent = dct.entries[A.prefix & 0xffff];

				if (parent.child != -1) {
					// Entries extending this prefix start at its child offset
					for (int k = parent.child; k < dct.count; k++) {
						if ( A.prefix == dct.entries[k & 0xffff].prefix && A.symbol == dct.entries[k & 0xffff].symbol ) {
							// Got it!
							index = k;
							break;
						}
					}
				} else {
					// The first extension of this prefix will go at the current count.
					parent.child = dct.count & 0xffff;
				}
				
				// The unmatched pair becomes a new entry, so the next occurrence of this pair
				// matches.
				if (index < 0) {
					// Add it as a new entry
					dct.entries[dct.count] = A;
					dct.count++;
				}
			}
				
			// No longer match exists, so the code for the match so far is written at the current
			// width.
			if (-1 == index) {
				
				// Didn't find it write out the current index so far
				bitpos = writeBits( looking_for, nbits, bitpos, output );
				// And start again with the current key
				looking_for = key & 0xff;
				// Make sure there's room for a 2-token
				if (dct.count == nbuckets) {							
					// At the widest width the table is reset to the single symbols and the
					// narrowest width. Below it, codes just grow one bit.
					if (nbits == min_bits) {
						// The dictionary is full, start over with the single symbols
						nbits = num_bits;
				
						// Set the size back to two-token sized.
						dct.count = dct.initialCount;
						for (int k = 0; k < dct.count; k++) {
							dct.entries[k] = new Code((byte)k);							
						}								
					} else {
						nbits++;
					}
					nbuckets = (1 << nbits) - 1; // if dct.count reaches nbuckets; time to expand
				}
			} else {
				looking_for = index;
			}
		}

		// We should have something left over here
		bitpos = writeBits ( looking_for, nbits, bitpos, output );
		// Now write out the terminator, one bit wider if the dictionary is one entry short of full
		if (dct.count == nbuckets - 1) {
			nbits++;
		}

		// The terminator code is always dct_remap, one past the last symbol.
		bitpos = writeBits ( num_terminator, nbits, bitpos, output );
	}
}
