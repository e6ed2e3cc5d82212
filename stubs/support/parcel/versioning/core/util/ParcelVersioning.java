// Stand-in for the parcel-versioning library that the cash-register client library brings: a block is
// written with its version and length, so that a reader that knows fewer versions skips the rest.
package support.parcel.versioning.core.util;

import android.os.Parcel;

public final class ParcelVersioning {
    public interface Reader {
        void read(int version);
    }

    public interface Writer {
        void write();
    }

    public static void writeVersioned(Parcel dest, int version, Writer writer) {
        dest.writeInt(version);
        int lengthPosition = dest.dataPosition();
        dest.writeInt(0);
        writer.write();
        int end = dest.dataPosition();
        dest.setDataPosition(lengthPosition);
        dest.writeInt(end - lengthPosition - 4);
        dest.setDataPosition(end);
    }

    public static void readVersioned(Parcel in, int maxVersion, Reader reader) {
        int version = in.readInt();
        int length = in.readInt();
        int start = in.dataPosition();
        reader.read(Math.min(version, maxVersion));
        in.setDataPosition(start + length);
    }
}
