package app.fontmeta;

import java.nio.ByteBuffer;

/**
 * emoji2's MetadataListReader: the emoji metadata of a font file. Here it hands the font buffer on
 * unread, rewound; MetadataRepo.create reads it (see app.tracking.ShareIntentBuilder).
 */
public final class MetadataParser {
    public static ByteBuffer parse(ByteBuffer font) {
        ByteBuffer buffer = font.duplicate();
        buffer.rewind();
        return buffer;
    }
}
