package com.zenmero.ui.common.intent

/**
 * The label an exit to a partner site carries, so the partner's reports can be matched with ours:
 * platform, kind of exit, the screen it left from, the anonymized user and the running experiments.
 */
fun exitLabel(
    anonymizedUserId: String,
    contentType: String,
    exitKind: ExitKind,
    experiments: Map<String, String>
): String {
    val experimentPart = experiments.entries
        .sortedBy { it.key }
        .joinToString(".") { "${it.key.removePrefix("experiment_")}-${it.value}" }
    return listOf("android", exitKind.abbreviation, contentType, anonymizedUserId, experimentPart)
        .joinToString("_")
}
