package com;

import org.common.AppException;

class WatchdogThread extends Thread {
    private static final String[] TEXTS;
    final ChunkBuffer owner;

    WatchdogThread(ChunkBuffer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final AppException[] flags = Guard2.getFlags();
        while (true) {
            try {
                Thread.sleep(90L);
            } catch (InterruptedException interrupted) {
                if (flags != null) {
                    return;
                }
            }
            if (this.owner.paused && flags != null) {
                continue;
            }
            if (this.owner.lastInputTime > 0) {
                final long sinceInput = System.currentTimeMillis() - this.owner.lastInputTime;
                final int maxPendingSize = ChunkBuffer.pendingSize(this.owner);
                final int offset = ChunkBuffer.bufferOf(this.owner).offset();
                final long diff = System.currentTimeMillis() - this.owner.lastChangeTime;
                final long last = System.currentTimeMillis() - this.owner.lastEmitTime;

                if ((sinceInput > 300) && (diff > 300) && !this.owner.handled) {
                    final int index = maxPendingSize - 1;
                    final StyledText item = ChunkBuffer.bufferOf(this.owner).lines().at(index);
                    final StyledText item2 = ChunkBuffer.bufferOf(this.owner).lines().at(index - 1);
                    if (!item.getText().equals("")) {
                        final TextEditor editor = this.owner.view.getEditor();
                        final String text = item.getText();
                        final double similarity = new unnamed.SimilarityScorer().similarity(text.trim(), this.owner.previousText.trim());
                        boolean accepted = ((similarity > 0.5) || this.owner.previousText.equals(""));
                        int keyCode = 0;
                        if (editor.getLastKeyEvent() != null) {
                            keyCode = editor.getLastKeyEvent().getKeyCode();
                        }
                        if (this.owner.currentLine != null && this.owner.currentLine.trim().startsWith(TEXTS[2])) {
                            accepted = true;
                        }
                        if (!accepted) {
                            continue;
                        }

                        this.owner.candidateText = text;
                        if (this.owner.currentLine != null) {
                        }

                        this.owner.lastSize = maxPendingSize;
                        this.owner.lastOffset = offset;
                        this.owner.handled = true;
                        final long sinceEdit = System.currentTimeMillis() - editor.getLastEditTime();
                        editor.setActive(false);
                        editor.setModified(false);

                        if (!this.owner.emitted) {
                            new unnamed.SimilarityScorer().similarity(item.getText(), this.owner.previousText.trim());
                            // only a line confirmed with Enter (key code 10) is emitted
                            if (keyCode == 10) {
                                if (accepted) {
                                    final int position = ChunkBuffer.bufferOf(this.owner).offset() + index;
                                    final String previousLine = item2.getText();
                                    if (this.owner.currentLine.startsWith(TEXTS[3])) {
                                        previousLine.toLowerCase();
                                        if (position - this.owner.lastIndex == 1) {
                                            unnamed.DebugLog.log(TEXTS[1]);
                                            this.owner.emit(this.owner.currentLine);
                                        } else if (position - this.owner.lastIndex > 1) {
                                            unnamed.DebugLog.log(TEXTS[4]);
                                        }
                                    }
                                    if (flags == null) {
                                        unnamed.DebugLog.log(TEXTS[0]);
                                    }
                                } else {
                                    unnamed.DebugLog.log(TEXTS[0]);
                                }
                                this.owner.emitted = true;
                            }
                        }

                        this.owner.lastLine = this.owner.currentLine;
                        this.owner.previousText = this.owner.candidateText;
                        this.owner.committedLine = this.owner.currentLine;
                    }
                }
            }
        }
    }

    // decodes the string table
    static {
        String[] decoded = new String[5];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = '\t';
        int offset = -1;

        decoding:
        while (true) {
            int key = 21;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int type = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 7) {
                        case 0: mask = 20; break;
                        case 1: mask = 97; break;
                        case 2: mask = 97; break;
                        case 3: mask = 18; break;
                        case 4: mask = 52; break;
                        case 5: mask = 67; break;
                        default: mask = 107;
                    }
                    chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                }
                String text = new String(chars).intern();
                switch (type) {
                    case 0:
                        decoded[count++] = text;
                        offset += chunkLength;
                        if (offset < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        TEXTS = decoded;
                        break decoding;
                    default:
                        decoded[count++] = text;
                        offset += chunkLength;
                        if (offset < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue decoding;
                        }
                        encoded = "";
                        encodedLength = encoded.length();
                        chunkLength = '\u0003';
                        offset = -1;
                }
                key = 17;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                type = 0;
            }
        }
    }
}
