package phrasedata;

public class PhraseList {
}
