/*
 * Serves two roles around one int, type, and one list, captionServices. As a CueTimeline it
 * reports a single period whose cues are the stored list; type 1 and type 2 show those cues at
 * every time, while any other type shows nothing before time zero. As a factory, buildDescriptor
 * maps a tag to a PesReader or SectionReader around a matching stream reader, and it reads type as
 * a bit set through hasFlag to suppress or change some tags. Video readers get caption formats
 * from parseCaptionServices, which either returns the stored list or decodes descriptor 134 from
 * the stream's descriptor bytes.
 */
package media.cea;

import com.google.android.exoplayer2.Format;
import com.google.common.base.k_2;
import com.google.common.collect.ImmutableList;
import com.google.common.reflect.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cue.CueTimeline;
import metadata.MetadataReader;
import sei.SeiReader;
import ts.Ac3Reader;
import ts.Ac4Reader;
import ts.AdtsReader;
import ts.DtsReader;
import ts.ElementaryStreamInfo;
import ts.H262Reader;
import ts.H263Reader;
import ts.H264Reader;
import ts.H265Reader;
import ts.LatmReader;
import ts.MpegAudioReader;
import ts.PayloadReader;
import ts.PesReader;
import ts.SectionReader;
import ts.UserDataReader;
import util.ParsableByteArray;

public final class CaptionTrackParser implements CueTimeline {
    public final int type;
    public final List captionServices;

    public CaptionTrackParser(int type, List captionServices) {
        this.type = type;
        this.captionServices = captionServices;
    }

    @Override
    public int getChunkIndex(long timeUs) {
        int type = this.type;
        int index = 0;
        switch (type) {
            case 0:
                if (timeUs >= 0) {
                    index = -1;
                }
                return index;
            case 1:
                return -1;
            case 2:
                return -1;
            default:
                if (timeUs >= 0) {
                    index = -1;
                }
                return index;
        }
    }

    @Override
    public long getPositionUs(int index) {
        int type = this.type;
        boolean isFirst = false;
        switch (type) {
            case 0:
                if (index == 0) {
                    isFirst = true;
                }
                com.bumptech.glide.e_2.d(isFirst);
                return 0L;
            case 1:
                return 0L;
            case 2:
                return 0L;
            default:
                if (index == 0) {
                    isFirst = true;
                }
                com.bumptech.glide.e_2.d(isFirst);
                return 0L;
        }
    }

    @Override
    public List getCues(long timeUs) {
        List cues;
        int type = this.type;
        List services = this.captionServices;
        switch (type) {
            case 0:
                if (timeUs < 0) {
                    cues = Collections.emptyList();
                } else {
                    cues = services;
                }
                return cues;
            case 1:
                return services;
            case 2:
                return services;
            default:
                if (timeUs < 0) {
                    cues = Collections.emptyList();
                } else {
                    cues = services;
                }
                return cues;
        }
    }

    @Override
    public int getPeriodCount() {
        // The timeline always has exactly one period.
        return 1;
    }

    public PayloadReader buildDescriptor(int descriptorTag, ElementaryStreamInfo descriptorData) {
        // Tag 2 is handled before the language is read, because its reader takes caption formats
        // rather than a language.
        if (descriptorTag == 2) {
            return new PesReader(new H262Reader(new UserDataReader(parseCaptionServices(descriptorData))));
        }
        Object language = descriptorData.language;
        switch (descriptorTag) {
            case 3:
            case 4:
                return new PesReader(new MpegAudioReader((String) language));
            case 15:
                // Flag 2 suppresses tags 15 and 17 by returning null, so no reader is built for
                // them.
                if (!hasFlag(2)) {
                    return new PesReader(new AdtsReader(false, (String) language));
                }
                return null;
            case 16:
                return new PesReader(new H263Reader(new UserDataReader(parseCaptionServices(descriptorData))));
            case 17:
                if (!hasFlag(2)) {
                    return new PesReader(new LatmReader((String) language));
                }
                return null;
            case 21:
                return new PesReader(new MetadataReader());
            case 27:
                // Flag 4 suppresses tag 27, and flags 1 and 8 are passed as the two booleans of
                // H264Reader.
                if (hasFlag(4)) {
                    return null;
                }
                return new PesReader(new H264Reader(new SeiReader(parseCaptionServices(descriptorData)), hasFlag(1), hasFlag(8)));
            case 36:
                return new PesReader(new H265Reader(new SeiReader(parseCaptionServices(descriptorData))));
            case 89:
                return new PesReader(new MetadataReader((List) descriptorData.dvbSubtitleInfos));
            case 129:
            case 135:
                return new PesReader(new Ac3Reader((String) language));
            case 130:
                if (!hasFlag(64)) {
                    return null;
                }
                // with flag 64 set, tag 130 is read like tag 138
            case 138:
                return new PesReader(new DtsReader((String) language));
            case 134:
                // Flag 16 suppresses the section reader for tag 134.
                if (!hasFlag(16)) {
                    return new SectionReader(new x_2("application/x-scte35"));
                }
                return null;
            case 172:
                return new PesReader(new Ac4Reader((String) language));
            case 257:
                return new SectionReader(new x_2(""));
            // Unknown tags give null, so callers must be ready for no reader.
            default:
                return null;
        }
    }

    public List parseCaptionServices(ElementaryStreamInfo data) {
        // Flag 32 skips parsing and returns the stored list as is.
        if (hasFlag(32)) {
            return this.captionServices;
        }
        ParsableByteArray descriptors = new ParsableByteArray((byte[]) data.descriptorBytes);
        List services = this.captionServices;
        // Each descriptor is a tag byte, a length byte and a body. A tag-134 descriptor replaces
        // the result, so the last one wins. With none, the stored list is returned.
        while (descriptors.bytesLeft() > 0) {
            int descriptorTag = descriptors.readUnsignedByte();
            int descriptorLength = descriptors.readUnsignedByte();
            int nextDescriptorPosition = descriptors.position + descriptorLength;
            if (descriptorTag == 134) {
                ArrayList parsedServices = new ArrayList();
                // The low five bits hold the service count, so there are at most 31 services. For
                // example, body bytes 0xC1, "eng", 0x81, 0x40, 0x00 give one service: a cea-708
                // format in language "eng" on channel 1, with initialization data {1}.
                int serviceCount = descriptors.readUnsignedByte() & 31;
                for (int i = 0; i < serviceCount; i++) {
                    String language = descriptors.readString(3, k_2.c);
                    int serviceFlags = descriptors.readUnsignedByte();
                    boolean isDigital = (serviceFlags & 128) != 0;
                    String mimeType;
                    int channel;
                    if (isDigital) {
                        // For a digital service, the low six bits give the channel; otherwise the
                        // format is cea-608 with the channel fixed at 1.
                        channel = serviceFlags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    // Bit 64 of this byte becomes a one-byte initialization value of 1 or 0 for
                    // cea-708 services, while cea-608 services get null. The following byte is
                    // skipped.
                    byte flags = (byte) descriptors.readUnsignedByte();
                    descriptors.skipBytes(1);
                    List initializationData = isDigital
                            ? Collections.singletonList((flags & 64) != 0 ? new byte[]{1} : new byte[]{0})
                            : null;
                    Format.Builder builder = new Format.Builder();
                    builder.k = mimeType;
                    builder.c = language;
                    builder.C = channel;
                    builder.m = initializationData;
                    parsedServices.add(new Format(builder));
                }
                services = parsedServices;
            }
            // Jumping to the start plus the declared length skips descriptors of other tags and
            // realigns after any body bytes that were not read.
            descriptors.setPosition(nextDescriptorPosition);
        }
        return services;
    }

    /**
     * Tests a bit of type; for example, type 3 sets bits 1 and 2, so hasFlag(2) is true and tags
     * 15 and 17 yield null.
     */
    public boolean hasFlag(int flag) {
        return (flag & this.type) != 0;
    }

    /**
     * Uses type 3. Collections.unmodifiableList wraps rather than copies, so later changes to the
     * passed list stay visible.
     */
    public CaptionTrackParser(ArrayList list) {
        this.type = 3;
        this.captionServices = Collections.unmodifiableList(list);
    }

    /**
     * Uses type 0, which sets no flags, with an empty immutable list, so negative times show no
     * cues.
     */
    public CaptionTrackParser() {
        ImmutableList captionServices = ImmutableList.of();
        this.type = 0;
        this.captionServices = captionServices;
    }
}
