// Stand-in for the game's packet buffer, over netty's ByteBuf.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    public void writeInt(int v) { buf.writeInt(v); }
    public int readInt() { return buf.readInt(); }
    public void writeShort(int v) { buf.writeShort(v); }
    public short readShort() { return buf.readShort(); }
    public void m_130064_(BlockPos p) { buf.writeInt(p.m_123341_()).writeInt(p.m_123342_()).writeInt(p.m_123343_()); }
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
    /**
     * Lengths are ints and positions three ints here, where the game writes VarInts and one packed
     * long.
     */
    public void m_130072_(String s, int max) { buf.writeInt(ByteBufUtil.utf8Bytes(checked(s, max))).writeCharSequence(s, UTF_8); }
    public String m_130136_(int max) { return checked(buf.readCharSequence(readInt(), UTF_8).toString(), max); }

    private static String checked(String s, int max) {
        if (s.length() > max) throw new IllegalArgumentException("String longer than " + max);
        return s;
    }
}
