package expo.modules

import expo.modules.kotlin.host.Host

/** Runs the lines of a call file through the host example and returns what it prints. */
fun calls(vararg lines: String): List<String> = mutableListOf<String>().also { out -> Host { out += it }.run(lines.toList()) }
