// Stand-in for Flutter's BinaryMessenger (io.flutter:flutter_embedding, served only by Flutter's own host): what a MethodChannel talks through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
