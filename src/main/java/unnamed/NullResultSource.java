package unnamed;

public class NullResultSource implements ValueResolver {

    @Override
    public LookupResult resolve(String prompt, int priorityScore) {
        return null;
    }

    @Override
    public void reset() {
    }

}
