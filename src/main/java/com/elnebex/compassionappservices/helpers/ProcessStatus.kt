/*
 * Three outcome states a process can report.
 */
package com.elnebex.compassionappservices.helpers

enum class ProcessStatus {
    SUCCESS, FAILED, UNSUBMITTED
}
