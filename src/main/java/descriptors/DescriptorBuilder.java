/*
 * Keeps element names and their descriptors in two parallel lists, so index i in both lists
 * describes the same element.
 */
package descriptors;

import java.util.ArrayList;

/** kotlinx.serialization's ClassSerialDescriptorBuilder: element adds a named element descriptor. */
public final class DescriptorBuilder {
    public final ArrayList<String> elementNames = new ArrayList<>();
    public final ArrayList<Object> elementDescriptors = new ArrayList<>();

    /**
     * Names are not checked for duplicates. Adding one name twice adds two entries to each list,
     * which keeps the two lists aligned.
     */
    public static void element(DescriptorBuilder builder, String name, Object descriptor) {
        builder.elementNames.add(name);
        builder.elementDescriptors.add(descriptor);
    }
}
