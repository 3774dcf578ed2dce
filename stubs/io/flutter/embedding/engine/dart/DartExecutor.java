// Stand-in for Flutter's DartExecutor (io.flutter:flutter_embedding, served only by Flutter's own host).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
}
