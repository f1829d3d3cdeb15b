/*
 * Encodes one JVM method for its ClassBuilder. The constructor appends the writer to the builder's
 * method chain and adds the name, descriptor and thrown exception classes to the constant pool.
 * Each write method then appends one instruction to the code buffer, adding any referenced class,
 * member or constant through the builder. computeSize and putMethod measure and serialise the
 * method entry: an attribute with the code bytes is included only when some were written, and an
 * exceptions attribute only when exceptions were declared. Max stack and locals are stored exactly
 * as setMaxs gives them.
 */
package com;

/**
 * An emitter for one method body in a JVM class file.
 */
public class BytecodeMethodWriter implements MethodSink {
    /** 下一个方法 */
    BytecodeMethodWriter nextWriter;

    /** 方法所属类 */
    final ClassBuilder classWriter;

    /** 方法的访问标志 */
    private int access;

    /** 方法名 */
    private final int nameIndex;

    /** 方法的描述 */
    private final int descIndex;

    /** 声明的抛出异常 */
    int exceptionCount;

    /**
     * Constant pool class indexes of the declared exceptions, in constructor order; stays null
     * when none were declared.
     */
    int[] exceptions;

    /** 方法体 */
    private ByteVector code;

    /** 最大栈深度 */
    private int maxStack;

    /** 最大局部变量数 */
    private int maxLocals;

    public BytecodeMethodWriter(
        final ClassBuilder classWriter,
        final int access,
        final String name,
        final String desc,
        final String signature,
        final String[] exceptions
    ) {
        this.code = new ByteVector();

        // 把方法挂到类的方法链表里
        if (classWriter.firstMethod == null) {
            classWriter.firstMethod = this;
        } else {
            classWriter.lastMethod.nextWriter = this;
        }

        // Both branches end here, so lastMethod always points at the newest writer and the chain
        // keeps construction order.
        classWriter.lastMethod = this;
        this.classWriter = classWriter;
        this.access = access;
        this.nameIndex = classWriter.addUtf8(name);
        this.descIndex = classWriter.addUtf8(desc);

        if (exceptions != null && exceptions.length > 0) {
            this.exceptionCount = exceptions.length;
            this.exceptions = new int[this.exceptionCount];
            for (int idx = 0; idx < this.exceptionCount; ++idx) {
                this.exceptions[idx] = classWriter.addClass(exceptions[idx]).index;
            }
        }
    }

    //
    // 代码生成入口
    //

    @Override
    public void writeOp(final int opcode) {
        this.code.putByte(opcode);
    }

    @Override
    public void writeLocalOp(final int opcode, final int index) {
        this.code.putByteByte(opcode, index);
    }

    @Override
    public void writeVarInsn(final int opcode, final int var) {
        // Local indexes 0 to 3 use the one-byte short opcodes, except ret (169), which has none.
        // Loads from iload (21) map from 26 upward and stores from istore (54) map from 59 upward,
        // four per type. Example: aload (25) with var 2 gives 26 + (4 << 2) + 2 = 44, which is
        // aload_2.
        if (var < 4 && opcode != 169) {
            int opt;
            if (opcode < 54) {
                opt = 26 + ((opcode - 21) << 2) + var;
            } else {
                opt = 59 + ((opcode - 54) << 2) + var;
            }
            this.code.putByte(opt);
        } else if (var >= 256) {
            // An index of 256 or more does not fit one byte, so the wide prefix (196) precedes the
            // opcode and a two-byte index.
            this.code.putByte(196).putOpShort(opcode, var);
        } else {
            this.code.putByteByte(opcode, var);
        }
    }

    @Override
    public void writeTypeInsn(final int opcode, final String type) {
        SymbolEntry entry = this.classWriter.addClass(type);
        this.code.putOpShort(opcode, entry.index);
    }

    @Override
    public void writeMemberRef(final int opcode, final String owner, final String name, final String desc) {
        SymbolEntry entry = this.classWriter.addMemberRef(owner, name, desc);
        this.code.putOpShort(opcode, entry.index);
    }

    @Override
    public void writeMethodInsn(final int opcode, final String owner, final String name, final String desc) {
        // Opcode 185 is invokeinterface, whose encoding adds a count byte and a zero byte after
        // the index.
        boolean itf = opcode == 185;
        SymbolEntry entry = classWriter.addMethodRef(owner, name, desc, itf);
        int size = entry.size;
        // invokeinterface 还需要写出参数个数
        if (!itf) {
            this.code.putOpShort(opcode, entry.index);
        } else {
            // A size of 0 means it was not computed yet; storing it on the entry lets later calls
            // to the same reference reuse it.
            if (size == 0) {
                size = JavaType.getArgumentAndReturnSizes(desc);
                entry.size = size;
            }
            this.code.putOpShort(185, entry.index).putByteByte(size >> 2, 0);
        }
    }

    @Override
    public void writeJump(final int opcode, final BranchPatcher label) {
        // A backward distance beyond -32768 cannot fit a signed two-byte branch offset, so it is
        // refused when the label has bit 2 set.
        if ((label.access & 2) != 0 && label.codeLength - this.code.length < -32768) {
            throw new UnsupportedOperationException();
        }
        this.code.putByte(opcode);
        // The label gets the offset of the opcode byte just written, which branch offsets are
        // measured from, and whether the opcode is goto_w (200).
        label.emitJump(this, this.code, this.code.length - 1, opcode == 200);
    }

    /**
     * 在当前代码位置处理给定的标签。
     * @param label   要处理的标签
     */
    @Override
    public void writeFrame(final BranchPatcher label) {
        label.patchCode(this, this.code.length, this.code.data);
    }

    @Override
    public void writeLdc(final Object value) {
        SymbolEntry entry = this.classWriter.addConstant(value);
        int index = entry.index;
        // Kinds 5 and 6 always use ldc2_w (20). Other constants use ldc (18) with one byte while
        // the index is below 256, and ldc_w (19) otherwise; index 300, for example, becomes 19
        // followed by two bytes.
        if (entry.kind == 5 || entry.kind == 6) {
            this.code.putOpShort(20, index);
        } else if (index < 256) {
            this.code.putByteByte(18, index);
        } else {
            this.code.putOpShort(19, index);
        }
    }

    @Override
    public void writeIinc(final int var, final int value) {
        this.code.putByte(132).putByteByte(var, value);
    }

    //
    // 栈信息
    //

    @Override
    public void setMaxs(final int maxStack, final int maxLocals) {
        this.maxStack = maxStack;
        this.maxLocals = maxLocals;
    }

    @Override
    public void visitEnd() {
        // nothing
    }

    //
    // 收尾工作
    //

    /**
     * @return size of this method's entry in bytes
     */
    final int computeSize() {
        int size = 8;
        if (this.code.length > 0) {
            // addUtf8 is called here to add the name to the constant pool; its index is not needed
            // for sizing.
            this.classWriter.addUtf8(names[0]);
            // 8 covers the access, name, descriptor and count shorts. 18 is the 6-byte header plus
            // max stack, max locals, code length, exception table length and attribute count; a
            // 10-byte body adds 28.
            size += 18 + this.code.length + 0;
        }

        if (this.exceptionCount > 0) {
            this.classWriter.addUtf8(names[3]);
            // Six header bytes, a two-byte count and two bytes per exception: three exceptions add
            // 8 + 6 = 14.
            size += 8 + 2 * this.exceptionCount;
        }

        return size;
    }

    final void putMethod(final ByteVector out) {
        int version = 393216;
        // Bits 0x20000 and 0x40000 are cleared before the access value is written.
        out.putShort(this.access & ~0x60000).putShort(this.nameIndex).putShort(this.descIndex);
        int attrCount = 0;
        if (this.code.length > 0) {
            ++attrCount;
        }

        if (this.exceptionCount > 0) {
            ++attrCount;
        }

        out.putShort(attrCount);
        if (this.code.length > 0) {
            // This is computeSize's 18 minus the 6-byte header, which the length field does not
            // count.
            int size = 12 + this.code.length + 0;
            out.putShort(this.classWriter.addUtf8(names[1])).putInt(size);
            out.putShort(this.maxStack).putShort(this.maxLocals);
            out.putInt(this.code.length).putByteArray(this.code.data, 0, this.code.length);
            // An empty exception table and no nested attributes, matching the zero extras assumed
            // in computeSize.
            out.putShort(0);
            out.putShort(0);
        }

        if (this.exceptionCount > 0) {
            out.putShort(this.classWriter.addUtf8(names[2])).putInt(2 * this.exceptionCount + 2);
            out.putShort(this.exceptionCount);

            for (int i = 0; i < this.exceptionCount; ++i) {
                out.putShort(this.exceptions[i]);
            }
        }
    }

    private static final String[] names;

    static {
        // Fills four slots by decoding character chunks, first from one source and then from a
        // second.
        String[] parts = new String[4];
        int partIndex = 0;

        String source = "";
        int sourceLength = source.length();
        char chunkSize = 4;
        int keyStart = 115;
        boolean secondSource = false;

        int offset = -1;

        while (true) {
            offset += 1;
            String chunkStr = source.substring(offset, offset + chunkSize);

            char[] chars = chunkStr.toCharArray();
            int charsLength = chars.length;

            for (int idx = 0; charsLength > idx; ++idx) {
                int mask;

                switch (idx % 7) {
                    case 0:
                        mask = 75;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 19;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 52;
                        break;
                    case 5:
                        mask = 36;
                        break;
                    default:
                        mask = 41;
                }

                // The key is keyStart XOR a mask chosen by the character's position modulo 7, so
                // it repeats every seven characters.
                chars[idx] ^= (keyStart ^ mask);
            }

            String part = new String(chars).intern();
            parts[partIndex++] = part;

            offset += chunkSize;

            // The character right after a chunk gives the next length: a 4-character chunk at 0
            // leaves offset at 4, and the character at 4 sets chunkSize.
            if (offset < sourceLength) {
                chunkSize = source.charAt(offset);
            } else if (secondSource) {
                break;
            } else {
                // 第一段读完后换用第二段数据和密钥
                source = "";
                // This switch happens once; running out of the second source ends the loop.
                sourceLength = source.length();
                chunkSize = 10;
                keyStart = 32;
                secondSource = true;
                offset = -1;
            }
        }

        names = parts;
    }
}
