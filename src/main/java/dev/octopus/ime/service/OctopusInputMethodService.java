package dev.octopus.ime.service;

import android.inputmethodservice.InputMethodService;

public final class OctopusInputMethodService extends InputMethodService {
}
