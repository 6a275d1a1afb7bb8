package app.graphics.buffers

import java.nio.Buffer

// Intentionally a no-op.
fun Buffer.checkReceiver() {
}
