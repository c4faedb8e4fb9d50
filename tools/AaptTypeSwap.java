/*
 * main does every step in order: it copies res/ into TARGET_DIR/res-aapt, moves the copy's 0x01
 * ids to swapType and pins a placeholder attr at type 0x01, runs aapt, and then trades types 0x01
 * and swapType back in R.java and in the resources.arsc inside resources.ap_. The static swapType
 * links the two halves: main sets it from public.xml before aapt runs, and swap, patchPackage and
 * patchEntries read it, so no patch method may run before it is set. The binary half walks the
 * resource table chunk by chunk, from the table to its packages to their type chunks and entries,
 * and gives each 0x7f id it finds the same exchange of the two type bytes.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step: runs Debian's aapt (v1) on src/main/res and keeps the resource type ids that
 * res/values/public.xml gives, although one of them (anim) is 0x01, which aapt v1 keeps for attr.
 * It gives anim a free type id in a copy of res/, runs aapt on the copy, then swaps the two type
 * ids back in R.java and in resources.arsc. (No compiled XML file refers to an app attr or anim,
 * so those need no change.)
 *
 * Usage: java tools/AaptTypeSwap.java RES_DIR MANIFEST FRAMEWORK_RES_APK TARGET_DIR
 */
public class AaptTypeSwap {
    /**
     * One more than the highest type byte among public.xml's 0x7f ids, so it is a type id that
     * public.xml leaves free.
     */
    static int swapType;

    public static void main(String[] args) throws Exception {
        Path res = Paths.get(args[0]);
        Path target = Paths.get(args[3]);
        Path copy = target.resolve("res-aapt");
        Path javaOut = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        // Both outputs are cleared first: Files.copy below fails on a file that already exists,
        // and stale R.java files would otherwise stay among the generated sources.
        deleteTree(copy);
        deleteTree(javaOut);
        Files.createDirectories(javaOut);
        try (Stream<Path> files = Files.walk(res)) {
            // Files.walk lists a directory before its contents, so each directory is created
            // before files are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(res.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        Path publicXml = copy.resolve("values/public.xml");
        String publicText = Files.readString(publicXml);
        // Takes the type byte of every 0x7f id in the text; if the highest id is 0x7f0c0003 the
        // loop ends with swapType 13, and swapHex below is "0d".
        Matcher matcher = Pattern.compile("0x7f([0-9a-f]{2})[0-9a-f]{4}").matcher(publicText);
        while (matcher.find()) {
            swapType = Math.max(swapType, Integer.parseInt(matcher.group(1), 16) + 1);
        }
        String swapHex = String.format("%02x", swapType);
        // The leading quote limits the change to values that start with 0x7f01, so with swapType
        // 13 "0x7f010004" becomes "0x7f0d0004"; the added public entry then holds type 0x01 for
        // attributes, and the file written next defines the attribute it names.
        publicText = publicText.replace("\"0x7f01", "\"0x7f" + swapHex).replace("</resources>",
                "    <public type=\"attr\" name=\"aapt_type_swap\" id=\"0x7f010000\"/>\n</resources>");
        Files.writeString(publicXml, publicText);
        Files.writeString(copy.resolve("values/aapt_type_swap.xml"),
                "<resources><attr name=\"aapt_type_swap\" format=\"boolean\"/></resources>\n");

        // inheritIO sends aapt's messages to this process's console; a non-zero exit stops the
        // build before any output is patched.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-m", "-M", args[1], "-S", copy.toString(),
                "-I", args[2], "-J", javaOut.toString(), "-F", apk.toString()).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        try (Stream<Path> files = Files.walk(javaOut)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith("R.java"))::iterator) {
                // SWAP holds the first set aside during the exchange, since replacing 0x7f01 with
                // 0x7f0d and then 0x7f0d with 0x7f01 directly would put both types on 0x7f01. With
                // swapType 13, 0x7f0d0004 turns back into 0x7f010004 and the placeholder
                // 0x7f010000 becomes 0x7f0d0000.
                String text = Files.readString(file).replace("0x7f01", "0x7fSWAP")
                        .replace("0x7f" + swapHex, "0x7f01").replace("0x7fSWAP", "0x7f" + swapHex);
                Files.writeString(file, text);
            }
        }

        // The new archive is built in memory and written over resources.ap_ only after the input
        // stream is closed, since both use the same file; fresh ZipEntry objects take
        // ZipOutputStream's default deflated method and copy no other metadata from the input.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream zip = new ZipOutputStream(out)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Every entry is read whole; the table is patched in place in the buffer's backing
                // array, which is what gets written, and its numbers are read little-endian.
                ByteBuffer data = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) {
                    patchTable(data);
                }
                zip.putNextEntry(new ZipEntry(entry.getName()));
                zip.write(data.array());
                zip.closeEntry();
            }
        }
        Files.write(apk, out.toByteArray());
    }

    static int swap(int id) {
        if ((id >>> 24) != 0x7f) {
            return id;
        }
        int type = (id >> 16) & 0xff;
        // Ids outside package 0x7f were returned above unchanged; here types 1 and swapType trade
        // places and all others keep theirs: with swapType 13, 0x7f010004 gives 0x7f0d0004,
        // 0x7f0d0002 gives 0x7f010002 and 0x7f030001 stays, as the mask clears the old type byte
        // before the new one goes in.
        int other = type == 1 ? swapType : type == swapType ? 1 : type;
        return (id & 0xff00ffff) | (other << 16);
    }

    static void swapAt(ByteBuffer data, int position) {
        data.putInt(position, swap(data.getInt(position)));
    }

    /** A Res_value (size, res0, dataType, data): references and attribute references get swapped. */
    static void patchValue(ByteBuffer data, int position) {
        int dataType = data.get(position + 3) & 0xff;
        // Only these four data types get the swap; values of other types are left alone even if
        // their data has the form of a 0x7f id.
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            swapAt(data, position + 4);
        }
    }

    static void patchTable(ByteBuffer data) {
        // Chunks are walked by the size each one stores at offset 4, starting after the table's
        // own header, whose size is at offset 2; only chunks of type 0x0200 are opened.
        int position = data.getShort(2) & 0xffff;
        while (position < data.limit()) {
            int type = data.getShort(position) & 0xffff;
            int size = data.getInt(position + 4);
            if (type == 0x0200) {
                patchPackage(data, position, size);
            }
            position += size;
        }
    }

    static void patchPackage(ByteBuffer data, int start, int size) {
        // The type-name pool: type id N is string N - 1, so its offsets 0 and swapType - 1 change places.
        int typeStrings = start + data.getInt(start + 268);
        // The offset array begins right after the pool's header, whose size is at offset 2 of the
        // pool; with swapType 13, entries 0 and 12 change places, so each type name follows its
        // new id.
        int offsets = typeStrings + (data.getShort(typeStrings + 2) & 0xffff);
        int first = data.getInt(offsets);
        data.putInt(offsets, data.getInt(offsets + 4 * (swapType - 1)));
        data.putInt(offsets + 4 * (swapType - 1), first);
        // Child chunks start after the package header and run to the end of the package chunk.
        int position = start + (data.getShort(start + 2) & 0xffff);
        while (position < start + size) {
            int type = data.getShort(position) & 0xffff;
            int chunkSize = data.getInt(position + 4);
            if (type == 0x0202 || type == 0x0201) {
                // Chunks of both kinds 0x0202 and 0x0201 hold their type id in the byte at offset
                // 8, and it gets the same exchange that swap gives the type byte of an id.
                int id = data.get(position + 8) & 0xff;
                data.put(position + 8, (byte) (id == 1 ? swapType : id == swapType ? 1 : id));
            }
            if (type == 0x0201) {
                patchEntries(data, position);
            }
            position += chunkSize;
        }
    }

    static void patchEntries(ByteBuffer data, int chunk) {
        // Reads the entry count at offset 12, the start of the entry data at offset 16 and the
        // per-entry offset array after the chunk header; an offset of -1 means that index has no
        // entry in this chunk.
        int count = data.getInt(chunk + 12);
        int entries = chunk + data.getInt(chunk + 16);
        int offsets = chunk + (data.getShort(chunk + 2) & 0xffff);
        for (int i = 0; i < count; i++) {
            int offset = data.getInt(offsets + 4 * i);
            if (offset == -1) {
                continue;
            }
            int entry = entries + offset;
            int entrySize = data.getShort(entry) & 0xffff;
            // When bit 0 of the flags is clear, the entry is one Res_value that starts right after
            // the entry header.
            if ((data.getShort(entry + 2) & 0x0001) == 0) {
                patchValue(data, entry + entrySize);
                continue;
            }
            // Otherwise the entry holds a parent reference at offset 8 and a count at 12, followed
            // after the header by items of 12 bytes: a name id, which is swapped too, and a
            // Res_value at offset 4 of the item.
            swapAt(data, entry + 8);
            int mapCount = data.getInt(entry + 12);
            for (int j = 0, map = entry + entrySize; j < mapCount; j++, map += 12) {
                swapAt(data, map);
                patchValue(data, map + 4);
            }
        }
    }

    static void deleteTree(Path path) throws IOException {
        if (Files.exists(path)) {
            try (Stream<Path> files = Files.walk(path)) {
                // In reverse order a path sorts ahead of its parent, so each directory's contents
                // are deleted before the directory itself.
                for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(file);
                }
            }
        }
    }
}
